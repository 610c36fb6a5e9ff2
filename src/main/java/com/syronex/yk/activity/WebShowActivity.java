/*
 * Opens an article page. It reads the BOOKID extra from the launching intent, URL-encodes it and
 * appends it as the aid parameter of a fixed site address, which the WebView then loads.
 */
package com.syronex.yk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.widget.TextView;

import com.obtenex.jfb.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 文章页：按 BOOKID 打开医院网站上的文章
 */
public class WebShowActivity extends Activity {

	private WebView mWebView;

	private TextView title_item;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_webshow);
		title_item = (TextView) findViewById(R.id.title_item);
		title_item.setText(R.string.web_activity_title);
		mWebView = (WebView) findViewById(R.id.webview);
		try {
			// Encoding keeps spaces or ampersands in the id from breaking the query string; for
			// example "a b" becomes "a+b".
			String id = URLEncoder.encode(getIntent().getExtras().getString("BOOKID"), "UTF-8");
			mWebView.loadUrl("http://www.hospital.example/plus/view.php?aid=" + id);
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is a charset every Java runtime supports, so this branch only logs.
			e.printStackTrace();
		}
	}
}
