// Stand-in for Xiaomi's game-center SDK: see MiCommplatform.
package com.xiaomi.gamecenter.sdk;

public interface OnExitListner {
	// 10001: the player chose to exit; any other code: the game goes on
	void onExit(int code);
}
