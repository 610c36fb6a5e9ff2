/*
 * Shows a remote chat page full-screen without a title bar: onCreate finds the WebView, loads a
 * fixed chat address into it, then turns on JavaScript through its settings.
 */
package com.syronex.yk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.obtenex.jfb.R;

public class OnlineConsulting_Activity extends Activity {
	
	private WebView mWebView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_onlineconsulting);
		mWebView = (WebView) findViewById(R.id.mWebView);
		//加载需要显示的网页
		mWebView.loadUrl("http://swt.zoosnet.net/LR/Chatpre.aspx?id=YOUR_SWT_ID&cid=YOUR_CID&lng=cn&sid=YOUR_SID&p=app&rf1=&rf2=&bid=&d=1471846142937");
		//设置Web视图
        WebSettings settings = mWebView.getSettings();
        //支持js
        settings.setJavaScriptEnabled(true);
	}
}
