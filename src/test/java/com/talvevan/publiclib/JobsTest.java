package com.talvevan.publiclib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talvevan.nativelib.ShadowNativeSdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.zenvenix.MainActivity;
import org.zenvenix.XiaomiSdk;

/** Each job through BaseSdk's static calls, as the engine makes them, after MainActivity starts. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {
	private MainActivity activity;

	@Before
	public void start() {
		ShadowNativeSdk.reset();
		activity = Robolectric.setupActivity(MainActivity.class);
	}

	@Test
	public void startSetsUpXiaomiSdk() {
		assertTrue(BaseSdk.instance instanceof XiaomiSdk);
		assertTrue(BaseSdk.isInitSdk());
		assertEquals("小米登录", BaseSdk.getSdkName());
		assertEquals(MainActivity.SDK_NUM, ShadowNativeSdk.sdkNum);
	}
}
