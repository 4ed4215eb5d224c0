// Stand-in for the game's native engine under Robolectric: records that NativeGame.exitgame ran.
package com.talvevan.nativelib;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(NativeGame.class)
public class ShadowNativeGame {
	public static boolean exited;

	@Implementation
	protected static void exitgame() {
		exited = true;
	}
}
