/*
 * The static block loads the game library when this class first initializes; these native methods
 * and NativeGame.exitgame resolve only after that load.
 */
package com.talvevan.nativelib;

/**
 * JNI bridge to the game's native engine: the channel SDK reports to it through these methods.
 */
public abstract class NativeSdk {
	static {
		System.loadLibrary("game");
	}

	public static native void nativesetsdknum(int sdkNum);

	public static native void nativegoBackLogin();

	public static native void nativeSDKLogining(String playerId, String session);

	public static native void nativeSetSDKExit(int sdkExit);
}
