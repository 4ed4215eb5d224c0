/*
 * Adapts a channel login and payment SDK to the game: one static `instance` receives the game's
 * static calls (login, logout, recharge, role data, exit) and forwards each to a protected hook
 * whose name ends in 1. Here most hooks do nothing, and subclasses override the ones their SDK
 * needs. Shared static state includes `playerId`, whose non-null value marks a logged-in user, and
 * flags such as `isInit` and `sdkName` that subclasses set. `SdkNum` must be set before
 * construction, and `instance` must be assigned before any forwarder that dereferences it without
 * a null check.
 */
package com.talvevan.publiclib;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MotionEvent;

import com.talvevan.nativelib.NativeSdk;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONException;

public abstract class BaseSdk extends NativeSdk {
	protected GameActivity gameActivity;
	protected String username;
	/**
	 * Static and shared by all instances: `login1` implementations set it on success and `logout1`
	 * sets it back to null.
	 */
	protected static String playerId;
	protected static String displayLogOffUrl = "";
	protected static final String test_DisplayLogoff_url = "http://203.0.113.10:7002/center/Display_logOff.jsp";
	/**
	 * `login`, `logout`, `recharge`, `roleLevelUp`, `bufaRecharge`, `getRechageNum` and
	 * `setLogoutStatus` call through this field directly, so they throw NullPointerException while
	 * it is null.
	 */
	public static BaseSdk instance;
	protected static String sdkName = "";
	protected static boolean isInit = false;
	protected static String TAG = "";
	protected static boolean connectCeshiServer = false;
	protected static boolean sdkLogOff = false;//是否支持注销
	protected static boolean hideIcon = false;
	public static int SdkNum = 0;//平台分配的渠道号

	public BaseSdk(GameActivity game) {
		this.gameActivity = game;
		// `SdkNum` is read once here, so a value assigned after construction does not reach the
		// native side through this call.
		nativesetsdknum(SdkNum);
	}

	public GameActivity getGameActivity() {
		return gameActivity;
	}

	private int getOrigin() {
		// Integer division drops the last three digits, e.g. 12345 gives 12.
		return SdkNum / 1000;
	}

	// 跳转至注销游戏账号
	public void requestDisPlayLogOff() {
		Intent intent = new Intent(this.gameActivity, Html5Activity.class);
		// The query values are appended exactly as they are, so a null username becomes the text
		// null in the URL.
		intent.putExtra("url", displayLogOffUrl + "?username=" + this.username + "&origin=" + getOrigin());
		intent.putExtra("canGoBack", false);
		this.gameActivity.startActivity(intent);
	}

	/**
	 * Joins entries as key=value pairs separated by & in the map's iteration order, e.g. a=1 then
	 * b=2 gives a=1&b=2; an empty map gives an empty string.
	 */
	public static String getSignData(Map<String, String> mapdata) {// 获取要签名的数据
		StringBuffer dataStr = new StringBuffer();
		int i = 0;
		for (Map.Entry<String, String> entry : mapdata.entrySet()) {
			String key = entry.getKey();
			String val = entry.getValue();
			dataStr.append((i == 0 ? "" : "&") + key + "=" + val);
			i++;
		}
		return dataStr.toString();
	}
	protected void showLog(String msg){
		Log.e(TAG,"showLog: "+msg);
	}
	protected boolean requestStorage1() {
		return true;
	}
	
	/**
	 * A false result only means the permission prompt has been posted to the main thread, not that
	 * the user refused.
	 */
	public boolean alertUserPermissionAfter() {
		// 如果有权限
		if (gameActivity.hasStoragePermissions()) {
			return true;
		}
		// 没有权限
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				gameActivity.alertUserPermissionAfter();
			}
		});
		return false;
	}

	protected void login1() {//登录游戏
		
	}

	protected void reLogin1() {
		// Goes through the static `login`, so the `login1` of whatever object `instance` holds
		// runs.
		login();
	}

	protected void logout1() {//注销游戏账号
		// Cleared first so `isSdkUserLogin` already reads false when the native side returns to
		// the login screen.
		playerId = null;
		nativegoBackLogin();
	}

	protected void recharge1(String serverID, String userID, float price, int rechageNum,
			String rechageNam, String serNum) throws UnsupportedEncodingException, JSONException {//充值

	}

	protected void SdkSubmitExtendData1(int type, String roleId, String roleName, String roleLevel, String zoneId,
			String zonename, String ct) {}

	protected void roleLevelUp1(int newLv) {//角色升级

	}

	protected void SdkExit1() {//游戏退出

	}

	protected void createRoleInfo1(String rolename, String rolelv, String serverName) {}

	protected int getRechageNum1() {
		return 0;
	}
	protected void bufaRecharge1(int index, String orderId) {}
	protected void setLogoutStatus1(int status) {}
	// 应用级别函数
	// 登录
	public static void login() {
		instance.login1();
	}

	// 重新登录
	public static void reLogin() {
		instance.reLogin1();
	}

	// 注销
	public static void logout() {
		instance.logout1();
	}
	
	public static boolean isSdkUserLogin() {
		return playerId != null;
	}


	// 充值
	public static void recharge(String serverID, String payID, float price, int rechageNum, String name,
			String serNum) throws UnsupportedEncodingException, JSONException {
		instance.recharge1(serverID, payID, price, rechageNum, name, serNum);
	}

	// 创建角色
	public static void createRoleInfo(String rolename, String rolelv, String serverName) {
	}

	// 提交游戏数据
	// 角色信息更新调用
	// 参数依次为(角色ID、角色名称、角色等级、服务器ID、服务器名称)
	public static void SdkSubmitExtendData(String m_roleId, String m_roleName, String m_roleLevel, String m_zoneId,
			String m_zonename) {
		// This overload has no type, so it passes 0 and an empty `ct`.
		instance.SdkSubmitExtendData1(0, m_roleId, m_roleName, m_roleLevel, m_zoneId, m_zonename,"");
	}

	/**
	 * 提交游戏数据
	 * 角色信息更新调用
	 * @param type 玩家操作类型
	 * @param m_roleId 角色ID
	 * @param m_roleName 角色名称
	 * @param m_roleLevel 角色等级
	 * @param m_zoneId 服务器ID
	 * @param m_zonename 服务器名称
	 */
	public static void SdkSubmitExtendData(int type, String m_roleId, String m_roleName, String m_roleLevel, String m_zoneId,String m_zonename) {
		instance.SdkSubmitExtendData1(type, m_roleId, m_roleName, m_roleLevel, m_zoneId, m_zonename,"");
	}
	// serverId serverName roleId roleName roleLevel
	public static void SdkSubmitExtendData1(String serverId,String serverName,String roleId,String roleName,String roleLevel,String ct) {
		// Takes the server fields first and reorders them into the hook's role-then-server
		// parameter order.
		instance.SdkSubmitExtendData1(0, roleId, roleName, roleLevel, serverId, serverName,ct);
	}
	// 角色升级
	public static void roleLevelUp(int newLv) {
		instance.roleLevelUp1(newLv);
	}
	public static void bufaRecharge(int index,String orderId) {
		instance.bufaRecharge1(index,orderId);
	}
	
	public static void SdkExit() {//游戏退出
		// Unlike most forwarders this tolerates a missing instance, because exit may be requested
		// before any SDK exists.
		if (instance != null)
			instance.SdkExit1();
	}
	
	public static int getRechageNum() {
		return instance.getRechageNum1();
	}
	public static void setLogoutStatus(int status) {
		instance.setLogoutStatus1(status);
	}
	public static boolean requestStorage() {
		if (instance != null)
			return instance.requestStorage1();
		// With no instance, storage counts as granted so callers proceed.
		return true;
	}
	
	
	public static String getSdkName() {
		return sdkName;
	}
	
	public static boolean isInitSdk() {
		return isInit;
	}
	
	public static boolean isCeshi() {
		return connectCeshiServer;
	}
	public static boolean isSdkUserLogOff() {
		return sdkLogOff;
	}
	public static boolean isHideIcon() {
		return hideIcon;
	}
	// 生命周期回调
	public void onDestroy() {
	}
	public void onRestart() {
	}
	public void onStart() {
	}
	public void onResume() {
	}
	public void onPause() {
	}
	public void onConfigurationChanged(Configuration newConfig) {}
	public void onStop() {
	}
	public void finish() {
	}
	/**
	 * Subclasses set this in their constructors; for example `XiaomiSdk` sets it to true.
	 */
	protected static boolean needContinueLogin = false;
	public void onNewIntent(Intent intent) {
	}
	public void onActivityResult(int requestCode, int resultCode, Intent data) {}

	public void dispatchTouchEvent(MotionEvent ev) {
	}
	public void showFloatWindow() {
		
	}
	public void hideFloatWindow() {
		
	}
	public static void Clog(String msg){
		// Logs only once an instance exists; `showLog` writes at error level under the `TAG` the
		// subclass set.
		if(instance!=null) {
			instance.showLog(msg);
		}
	}
}
