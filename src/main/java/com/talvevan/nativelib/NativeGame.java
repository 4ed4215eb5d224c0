/*
 * Calling exitgame before NativeSdk's static block has loaded the library throws
 * UnsatisfiedLinkError.
 */
package com.talvevan.nativelib;

/**
 * JNI bridge to the game's native engine for the game itself. The library is loaded by NativeSdk.
 */
public class NativeGame {
	public static native void exitgame();
}
