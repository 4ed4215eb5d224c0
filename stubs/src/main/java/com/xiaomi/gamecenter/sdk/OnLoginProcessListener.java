// Stand-in for Xiaomi's game-center SDK: see MiCommplatform.
package com.xiaomi.gamecenter.sdk;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

public interface OnLoginProcessListener {
	// code 0: signed in, with the account; any other code: not signed in, with null
	void finishLoginProcess(int code, MiAccountInfo account);
}
