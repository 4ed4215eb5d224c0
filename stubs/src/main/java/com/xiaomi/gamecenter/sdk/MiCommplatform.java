/*
 * Stand-in for Xiaomi's game-center SDK, which no registry serves. Plain dialogs take the place of
 * its sign-in, payment and exit screens: sign-in takes an account number and makes a random session,
 * the payment dialog only lists the order and never pays, and exit asks for a choice.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.UUID;

public class MiCommplatform {
	public static final int CODE_SUCCESS = 0;
	public static final int CODE_FAILED = -1;
	public static final int CODE_EXIT = 10001;
	private static final MiCommplatform instance = new MiCommplatform();
	private boolean userAgreed;

	public static MiCommplatform getInstance() {
		return instance;
	}

	// 用户同意隐私协议后才能登录
	public void onUserAgreed(Activity activity) {
		userAgreed = true;
	}

	public void miLogin(Activity activity, final OnLoginProcessListener listener) {
		if (!userAgreed) {
			listener.finishLoginProcess(CODE_FAILED, null);
			return;
		}
		final EditText account = new EditText(activity);
		account.setInputType(InputType.TYPE_CLASS_NUMBER);
		account.setHint("小米账号");
		new AlertDialog.Builder(activity).setTitle("小米账号登录").setView(account).setCancelable(false)
				.setPositiveButton("登录", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						long uid;
						try {
							uid = Long.parseLong(account.getText().toString());
						} catch (NumberFormatException e) {
							listener.finishLoginProcess(CODE_FAILED, null);
							return;
						}
						listener.finishLoginProcess(CODE_SUCCESS, new MiAccountInfo(uid, UUID.randomUUID().toString()));
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.finishLoginProcess(CODE_FAILED, null);
					}
				}).show();
	}

	public void miUniPay(Activity activity, MiBuyInfo buyInfo, final OnPayProcessListener listener) {
		// The stub sets only a cancel button, so finishPayProcess here only ever receives
		// CODE_FAILED; the real SDK can also report a completed payment through this callback.
		new AlertDialog.Builder(activity).setTitle("小米支付").setMessage(buyInfo.toString()).setCancelable(false)
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.finishPayProcess(CODE_FAILED);
					}
				}).show();
	}

	public void miAppExit(Activity activity, final OnExitListner listener) {
		new AlertDialog.Builder(activity).setMessage("确定退出游戏吗？").setCancelable(false)
				.setPositiveButton("退出", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.onExit(CODE_EXIT);
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.onExit(CODE_FAILED);
					}
				}).show();
	}
}
