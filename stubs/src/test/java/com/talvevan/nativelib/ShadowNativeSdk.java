/*
 * Stand-in for the game's native engine under Robolectric: in place of NativeSdk's native methods
 * it keeps what the engine was told, and it loads no library.
 */
package com.talvevan.nativelib;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(NativeSdk.class)
public class ShadowNativeSdk {
	public static int sdkNum;
	public static String playerId;
	public static String session;
	public static int sdkExit;
	public static boolean sentBackToLogin;

	public static void reset() {
		sdkNum = sdkExit = 0;
		playerId = session = null;
		sentBackToLogin = false;
	}

	/**
	 * Robolectric calls this in place of NativeSdk's static block, so System.loadLibrary never
	 * runs under test.
	 */
	@Implementation
	protected static void __staticInitializer__() {}

	@Implementation
	protected static void nativesetsdknum(int num) {
		sdkNum = num;
	}

	@Implementation
	protected static void nativegoBackLogin() {
		sentBackToLogin = true;
	}

	@Implementation
	protected static void nativeSDKLogining(String id, String sessionId) {
		playerId = id;
		session = sessionId;
	}

	@Implementation
	protected static void nativeSetSDKExit(int exit) {
		sdkExit = exit;
	}
}
