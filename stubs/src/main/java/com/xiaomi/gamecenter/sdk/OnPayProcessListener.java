// Stand-in for Xiaomi's game-center SDK: see MiCommplatform.
package com.xiaomi.gamecenter.sdk;

public interface OnPayProcessListener {
	void finishPayProcess(int code);
}
