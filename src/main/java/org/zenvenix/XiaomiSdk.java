/*
 * Connects `BaseSdk`'s hooks to the `MiCommplatform` game SDK. The constructor registers user
 * agreement with the SDK, then marks the adapter as initialised. Login stores the SDK uid as
 * `playerId` and hands uid and session to native code. `SdkSubmitExtendData1` caches role fields
 * that `recharge1` later copies into the payment bundle, so role data must be submitted before
 * paying or those entries are null. Exit is confirmed through the SDK, and storage requests go
 * through `alertUserPermissionAfter`.
 */
package org.zenvenix;

import android.content.Intent;
import android.os.Bundle;

import com.talvevan.nativelib.NativeGame;
import com.talvevan.nativelib.NativeSdk;
import com.talvevan.publiclib.BaseSdk;
import com.talvevan.publiclib.GameActivity;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

public abstract class XiaomiSdk extends BaseSdk {
	/**
	 * Filled only by `SdkSubmitExtendData1`; each stays null until that has been called.
	 */
	private String m_roleId, m_roleName, m_roleLevel, m_zoneId, m_zonename;

	public static final String GAME_USER_ROLE_NAME = "roleName";
	public static final String GAME_USER_LV = "lv";
	public static final String GAME_USER_BALANCE = "balance";
	public static final String GAME_USER_GAMER_VIP = "vip";
	public static final String GAME_USER_SERVER_NAME = "serverName";
	public static final String GAME_USER_PARTY_NAME = "partyName";
	public static final String GAME_USER_ROLEID = "roleId";

	public XiaomiSdk(GameActivity game) {
		super(game);
		sdkName = "小米登录";
		TAG = "XiaomiSdk";
		needContinueLogin = true;
		initXiaomiSDK();
		// Set only after `initXiaomiSDK` returns, so an exception there leaves `isInit` false.
		isInit = true;
	}

	protected void initXiaomiSDK() {
		MiCommplatform.getInstance().onUserAgreed(this.gameActivity);
	}

	// 登录
	protected void login1() {
		if (isSdkUserLogin()) {
			// Resets any earlier login so `isSdkUserLogin` reads false during the new attempt;
			// only a callback with code 0 sets it again, so a failed login leaves it null.
			playerId = null;
		}
		MiCommplatform.getInstance().miLogin(this.gameActivity, new OnLoginProcessListener() {
			// code 为 0 时登录成功
			public void finishLoginProcess(int code, MiAccountInfo accountInfo) {
				if (code == 0) {
					// The numeric uid is stored as its decimal string form.
					playerId = String.valueOf(accountInfo.getUid());
					String session = accountInfo.getSessionId();
					NativeSdk.nativeSDKLogining(playerId, session);
					NativeSdk.nativeSetSDKExit(1);
				}
			}
		});

	}

	// 充值
	protected void recharge1(String serverID, String payID, float price, int rechageNum, String name, String serNum) {
		MiBuyInfo mBill = new MiBuyInfo();
		mBill.setCpOrderId(serNum);
		// The cast truncates the fraction, e.g. a price of 6.99 becomes 6.
		mBill.setAmount((int)price);
		Bundle mBundle = new Bundle();
		mBundle.putString(GAME_USER_LV, m_roleLevel);
		mBundle.putString(GAME_USER_ROLE_NAME, m_roleName);
		mBundle.putString(GAME_USER_ROLEID, m_roleId);
		mBundle.putString(GAME_USER_SERVER_NAME, m_zonename);
		mBundle.putString(GAME_USER_BALANCE, "");// 用户余额
		mBundle.putString(GAME_USER_GAMER_VIP, "");// vip等级
		mBundle.putString(GAME_USER_PARTY_NAME, "");// 工会
		mBill.setExtraInfo(mBundle); // 设置额外信息
		// The pay callback ignores its result code, so nothing here reacts to payment success or
		// failure.
		MiCommplatform.getInstance().miUniPay(this.gameActivity, mBill, new OnPayProcessListener() {
			@Override
			public void finishPayProcess(int code) {
			}
		});
	}

	protected void SdkSubmitExtendData1(int type,String m_roleId, String m_roleName, String m_roleLevel, String m_zoneId, String m_zonename,String ct) {//缓存角色信息，充值时使用

		// The parameters shadow the fields, so `this.` is required for the values to be cached.
		this.m_roleId = m_roleId;
		this.m_roleName = m_roleName;
		this.m_roleLevel = m_roleLevel;
		this.m_zoneId = m_zoneId;
		this.m_zonename = m_zonename;
	}

	// 退出游戏
	protected void SdkExit1() {
		MiCommplatform.getInstance().miAppExit(this.gameActivity, new OnExitListner() {

			public void onExit(int code) {
				// Only code 10001 ends the native game and kills this process; any other code
				// leaves the app running.
				if (code == 10001) {
					NativeGame.exitgame();
					android.os.Process.killProcess(android.os.Process.myPid());
				}
			}
		});
	}
	//小米平台申请存储权限
	@Override
	protected boolean requestStorage1() {
		// Returns false while the permission is missing, after the prompt has been posted to the
		// main thread.
		return this.alertUserPermissionAfter();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}
