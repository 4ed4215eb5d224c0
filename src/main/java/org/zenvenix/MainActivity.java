/*
 * Installs a XiaomiSdk as the shared BaseSdk instance once the activity is created.
 */
package org.zenvenix;

import android.os.Bundle;

import com.talvevan.publiclib.BaseSdk;
import com.talvevan.publiclib.GameActivity;

public class MainActivity extends GameActivity {
	public static final int SDK_NUM = 12045;//平台分配的渠道号

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// SdkNum is read by BaseSdk's constructor, so it is set first.
		BaseSdk.SdkNum = SDK_NUM;
		// The empty braces make an anonymous subclass of XiaomiSdk.
		BaseSdk.instance = new XiaomiSdk(this) {};
	}
}
