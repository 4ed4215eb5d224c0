/*
 * Runs under Robolectric with shadows in place of the native engine. Each test starts
 * MainActivity, so BaseSdk.instance holds a XiaomiSdk, then drives BaseSdk's static entry points
 * and the stub Xiaomi dialogs by clicking their buttons. Results are read from the ShadowNativeSdk
 * and ShadowNativeGame fields, from the latest AlertDialog, and from Robolectric's log, process
 * and activity shadows. Static state outlives a test, so setup clears BaseSdk.playerId and the
 * native shadow before starting. Tests that null BaseSdk.instance rely on the next setup to
 * replace it.
 */
package com.talvevan.publiclib;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.app.AlertDialog.BUTTON_NEGATIVE;
import static android.app.AlertDialog.BUTTON_POSITIVE;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Process;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.talvevan.nativelib.ShadowNativeGame;
import com.talvevan.nativelib.ShadowNativeSdk;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.zenvenix.MainActivity;
import org.zenvenix.XiaomiSdk;

/** The engine's calls through BaseSdk's static methods, after MainActivity starts. */
@RunWith(RobolectricTestRunner.class)
public class BaseSdkTest {
	private MainActivity activity;

	@Before
	public void start() {
		BaseSdk.playerId = null;
		ShadowNativeSdk.reset();
		// setupActivity runs create, start and resume, so MainActivity.onCreate has installed the
		// SDK before any test body runs.
		activity = Robolectric.setupActivity(MainActivity.class);
	}

	/**
	 * Returns the most recently shown AlertDialog, or null if none has been shown; Robolectric
	 * resets this between tests.
	 */
	private static AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static void click(int button) {
		dialog().getButton(button).performClick();
		// The click runs the listener at once, but anything it posts to the main looper runs only
		// when the looper idles, so the idle lets the checks that follow see those effects.
		shadowOf(getMainLooper()).idle();
	}

	private static void signIn(String account) {
		((EditText) shadowOf(dialog()).getView()).setText(account);
		click(BUTTON_POSITIVE);
	}

	@Test
	public void startSetsUpXiaomiSdk() {
		assertTrue(BaseSdk.instance instanceof XiaomiSdk);
		assertTrue(BaseSdk.isInitSdk());
		assertEquals("小米登录", BaseSdk.getSdkName());
		// The channel number reached the engine through nativesetsdknum during startup.
		assertEquals(MainActivity.SDK_NUM, ShadowNativeSdk.sdkNum);
	}

	@Test
	public void loginSendsAccountAndSessionAndReLoginReplacesIt() {
		BaseSdk.login();
		signIn("12345");
		assertTrue(BaseSdk.isSdkUserLogin());
		assertEquals("12345", ShadowNativeSdk.playerId);
		assertNotNull(ShadowNativeSdk.session);
		// A successful login sets the engine's exit flag to 1; the failed case below leaves it at
		// its reset value of 0.
		assertEquals(1, ShadowNativeSdk.sdkExit);

		// reLogin clears the login state; the account entered next replaces 12345 as the player id
		// sent to the engine.
		BaseSdk.reLogin();
		assertFalse(BaseSdk.isSdkUserLogin());
		signIn("678");
		assertTrue(BaseSdk.isSdkUserLogin());
		assertEquals("678", ShadowNativeSdk.playerId);
	}

	@Test
	public void cancelledOrEmptyLoginSendsNothing() {
		BaseSdk.login();
		// Cancel and an empty account both reach the listener with a failure code, so neither may
		// call nativeSDKLogining or set the exit flag.
		click(BUTTON_NEGATIVE);
		BaseSdk.login();
		signIn("");
		assertFalse(BaseSdk.isSdkUserLogin());
		assertNull(ShadowNativeSdk.playerId);
		assertEquals(0, ShadowNativeSdk.sdkExit);
	}

	@Test
	public void logoutSendsEngineBackToLogin() {
		BaseSdk.login();
		signIn("12345");
		BaseSdk.logout();
		assertFalse(BaseSdk.isSdkUserLogin());
		assertTrue(ShadowNativeSdk.sentBackToLogin);
	}

	@Test
	public void rechargeSendsLastRoleDataOfEachForm() throws Exception {
		// Three call forms carry role data in different argument orders, and each payment lists
		// the role from the most recent call. In the third form the server name comes second and
		// the role id third, so East and r3 are what get checked.
		BaseSdk.SdkSubmitExtendData("r1", "Ann", "10", "s1", "North");
		assertPaymentShows("r1", "Ann", "10", "North");
		BaseSdk.SdkSubmitExtendData(2, "r2", "Bob", "20", "s2", "South");
		assertPaymentShows("r2", "Bob", "20", "South");
		BaseSdk.SdkSubmitExtendData1("s3", "East", "r3", "Cy", "30", "ct");
		assertPaymentShows("r3", "Cy", "30", "East");
	}

	private static void assertPaymentShows(String roleId, String roleName, String level, String server)
			throws Exception {
		// The float 6.9 is listed as 金额: 6, so it reaches MiBuyInfo's int amount truncated rather
		// than rounded; X is the order id.
		BaseSdk.recharge("s", "p1", 6.9f, 1, "gems", "X");
		String order = shadowOf(dialog()).getMessage().toString();
		for (String line : new String[] { "订单号: X\n", "金额: 6\n", "roleId: " + roleId, "roleName: " + roleName,
				"lv: " + level, "serverName: " + server }) {
			// The whole order text is the failure message, so a missing line shows what was
			// actually listed.
			assertTrue(order, order.contains(line));
		}
		// The stub payment dialog sets no positive button, so that button stays hidden and only
		// cancel can close the dialog.
		assertEquals(View.GONE, dialog().getButton(BUTTON_POSITIVE).getVisibility());
		click(BUTTON_NEGATIVE);
	}

	@Test
	public void exitKillsProcessOnlyWhenConfirmed() {
		ShadowNativeGame.exited = false;
		// Cancel must neither kill the process nor call exitgame, while confirm does both;
		// Robolectric only records the kill, so the test goes on.
		BaseSdk.SdkExit();
		click(BUTTON_NEGATIVE);
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
		assertFalse(ShadowNativeGame.exited);
		BaseSdk.SdkExit();
		click(BUTTON_POSITIVE);
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		assertTrue(ShadowNativeGame.exited);

		AlertDialog last = dialog();
		BaseSdk.instance = null;
		// With no instance, SdkExit shows no dialog, so the latest dialog is still the one from
		// before.
		BaseSdk.SdkExit();
		assertEquals(last, dialog());
	}

	@Test
	public void storagePermissionPromptsWhenMissing() {
		shadowOf(activity.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
		assertTrue(BaseSdk.requestStorage());
		shadowOf(activity.getApplication()).denyPermissions(WRITE_EXTERNAL_STORAGE);
		assertFalse(BaseSdk.requestStorage());
		// requestStorage returns false at once and posts the prompt, so no dialog exists until the
		// looper idles.
		assertNull(dialog());
		shadowOf(getMainLooper()).idle();
		// The prompt's one button asks the activity for the storage permission.
		click(BUTTON_POSITIVE);
		assertArrayEquals(new String[] { WRITE_EXTERNAL_STORAGE },
				shadowOf(activity).getLastRequestedPermission().requestedPermissions);

		BaseSdk.instance = null;
		// With no instance, requestStorage reports true without checking anything.
		assertTrue(BaseSdk.requestStorage());
	}

	@Test
	public void logOffPageShowsUrlAndBackCloses() {
		BaseSdk.displayLogOffUrl = "http://localhost/logoff";
		BaseSdk.instance.username = "u1";
		BaseSdk.instance.requestDisPlayLogOff();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// The expected url appends the instance's username and origin=12 as query parameters to
		// displayLogOffUrl.
		String url = "http://localhost/logoff?username=u1&origin=12";
		assertEquals(url, intent.getStringExtra("url"));

		Html5Activity page = Robolectric.buildActivity(Html5Activity.class, intent).setup().get();
		WebView webView = (WebView) shadowOf(page).getContentView();
		assertEquals(url, shadowOf(webView).getLastLoadedUrl());
		shadowOf(webView).setCanGoBack(true);
		// The WebView has history, yet Back finishes the page without calling goBack; by
		// Html5Activity's check, that means the intent's canGoBack extra was false.
		page.onBackPressed();
		assertTrue(page.isFinishing());
		assertEquals(0, shadowOf(webView).getGoBackInvocations());
	}

	@Test
	public void signDataJoinsInMapOrder() {
		Map<String, String> map = new LinkedHashMap<>();
		map.put("a", "1");
		map.put("b", "2");
		// Pairs are joined in the map's iteration order, so a LinkedHashMap gives insertion order;
		// an empty map gives an empty string.
		assertEquals("a=1&b=2", BaseSdk.getSignData(map));
		assertEquals("", BaseSdk.getSignData(new HashMap<String, String>()));
	}

	@Test
	public void clogLogsOnlyOnceInstanceIsSet() {
		BaseSdk.instance = null;
		// Logging before any instance exists must not throw and must leave nothing under the tag,
		// since the first entry read below is hello.
		BaseSdk.Clog("early");
		BaseSdk.instance = new XiaomiSdk(activity) {};
		BaseSdk.Clog("hello");
		ShadowLog.LogItem item = ShadowLog.getLogsForTag("XiaomiSdk").get(0);
		assertEquals(Log.ERROR, item.type);
		// The log goes out at error level under tag XiaomiSdk, with a showLog: prefix.
		assertEquals("showLog: hello", item.msg);
	}
}
