/*
 * Keeps the WebView in a field so that Back can check its history; the canGoBack extra is read
 * once, in onCreate.
 */
package com.talvevan.publiclib;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the "url" extra in a WebView. With "canGoBack" false, Back closes the page instead of
 * stepping back in its history.
 */
public class Html5Activity extends Activity {
	private WebView webView;
	private boolean canGoBack;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without the extra, Back steps through the page history.
		canGoBack = getIntent().getBooleanExtra("canGoBack", true);
		webView = new WebView(this);
		// A plain WebViewClient keeps followed links inside this WebView rather than handing them
		// to another app.
		webView.setWebViewClient(new WebViewClient());
		setContentView(webView);
		webView.loadUrl(getIntent().getStringExtra("url"));
	}

	@Override
	public void onBackPressed() {
		if (canGoBack && webView.canGoBack()) {
			webView.goBack();
		} else {
			finish();
		}
	}
}
