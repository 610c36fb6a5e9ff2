/*
 * Guide screen with two image buttons: one opens GoHospital_Activity and the other opens
 * RouteActivity, each with the push-left enter and exit animations. initView finds both views and
 * registers the activity as their click listener, and onClick chooses the target by view id.
 */
package com.syronex.yk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.map3d.demo.route.RouteActivity;
import com.syronex.yk.tools.GlobalUtil;
import com.obtenex.jfb.R;

/**
 * 就诊指南
 * 
 */
public class Consultation_Activity extends Activity implements OnClickListener {
	
	private ImageView iv_findway,lx;
	
	private TextView title_item;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去除标题栏
		setContentView(R.layout.activity_consultation);
		
		initView();
	}

	private void initView() {
		title_item = (TextView) findViewById(R.id.title_item);
		title_item.setText(R.string.jzzz_activity_title);
		
		iv_findway = (ImageView) findViewById(R.id.iv_findway);
		lx = (ImageView) findViewById(R.id.lx_zn);
		
		/* 设置监听 */
		lx.setOnClickListener(this);
		// Both views share this one listener, so onClick must tell them apart by id.
		iv_findway.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) {
		// Ids other than the two buttons fall through to default and do nothing.
		switch (v.getId()) {
		case R.id.lx_zn:
			GlobalUtil.startActivity(this, GoHospital_Activity.class,
					R.anim.push_left_in, R.anim.push_left_out);
			break;

		case R.id.iv_findway:
			GlobalUtil.startActivity(this, RouteActivity.class,
					R.anim.push_left_in, R.anim.push_left_out);
			break;

		default:
			break;
		}

	}
	
}
