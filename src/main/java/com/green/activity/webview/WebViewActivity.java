/*
 * Shows one web page full screen and hands control back to the main screen once the user backs out
 * of the page history. onCreate loads the address taken from the starting intent. onBackPressed
 * uses the WebView's own history first, and only then restarts MainActivity and finishes. The two
 * handler hooks do nothing on this screen.
 */
package com.green.activity.webview;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.green.R;
import com.green.activity.BaseActivity;
import com.green.activity.main.MainActivity;

/**
 * Shows the page named by INTENT_TARGET_URL; the links it follows stay in the WebView.
 */
public class WebViewActivity extends BaseActivity {

	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);

		webView = findViewById(R.id.webview);
		// The client is set before loadUrl, so redirects of the very first page are also kept in
		// this view.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(getIntent().getStringExtra(INTENT_TARGET_URL));
	}

	/**
	 * Goes back in the page history; at the first page, returns to the main screen, which
	 * finished itself when it opened this one.
	 */
	@Override
	public void onBackPressed() {
		if(webView.canGoBack()) {
			webView.goBack();
		} else {
			startActivity(new Intent(this, MainActivity.class));
			// Passing 0 for both turns off the enter and exit animations of this switch.
			overridePendingTransition(0, 0);
			finish();
		}
	}

	@Override
	protected void handlerNetwork(Message msg) {
	}

	@Override
	protected void handlerCustomWork(Message msg) {
	}
}
