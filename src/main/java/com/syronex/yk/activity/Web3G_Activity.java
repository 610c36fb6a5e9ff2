/*
 * Opens a screen without a title bar that loads one fixed mobile-site address into its WebView
 * when it is created.
 */
package com.syronex.yk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;

import com.obtenex.jfb.R;

/**
 * 手机网站
 */
public class Web3G_Activity extends Activity {

	private WebView mWebView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title feature must be requested before setContentView, or the window call throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_web3g);
		mWebView = (WebView) findViewById(R.id.webview);
		mWebView.loadUrl("http://m.hospital.example/");
	}
}
