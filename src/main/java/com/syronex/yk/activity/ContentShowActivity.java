/*
 * Displays one item whose title, lead, content and image URL arrive as intent extras under TITLE,
 * LEAD, CONTENT and IMAGE. onCreate finds the views and creates bitmapUtils, then calls
 * getIntentData, which needs both to be ready. Tapping mImageView opens OnlineConsulting_Activity.
 */
package com.syronex.yk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.syronex.yk.tools.GlobalUtil;
import com.obtenex.jfb.R;
import com.lidroid.xutils.BitmapUtils;

/**
 * 权威专家咨询
 * 
 */
public class ContentShowActivity extends Activity {

	private ImageView mImageView;
	
	private TextView title, lead, content;

	private ImageView iv;

	private String title_st, lead_st, content_st, iv_st;
	
	String[] imaList = { "http://www.hospital.example/templets/www/img/pic89.jpg",
			"bbb", "ccc" };

	BitmapUtils bitmapUtils = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去除标题栏
		setContentView(R.layout.activity_vontentshow);

		mImageView = (ImageView) findViewById(R.id.mImageView);
		mImageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				GlobalUtil.startActivity(ContentShowActivity.this, OnlineConsulting_Activity.class,
						R.anim.push_left_in, R.anim.push_left_out);
			}
		});
		
		title = (TextView) findViewById(R.id.title_item);
		lead = (TextView) findViewById(R.id.lead);
		content = (TextView) findViewById(R.id.content);
		iv = (ImageView) findViewById(R.id.iv);

		// Must exist before getIntentData runs, since that method uses it to load the image into
		// iv.
		bitmapUtils = new BitmapUtils(this);
		getIntentData();
	}

	private void getIntentData() {
		// The intent must carry an extras Bundle; the expert list screen supplies one with all
		// four keys.
		Bundle b = this.getIntent().getExtras();
		title_st = b.getString("TITLE");
		lead_st = b.getString("LEAD");
		content_st = b.getString("CONTENT");
		iv_st = b.getString("IMAGE");

		title.setText(title_st);
		// Lead and content are prefixed with two full-width spaces as a paragraph indent.
		lead.setText("　　" + lead_st);
		content.setText("　　" + content_st);

		bitmapUtils.display(iv, iv_st);
	}

}
