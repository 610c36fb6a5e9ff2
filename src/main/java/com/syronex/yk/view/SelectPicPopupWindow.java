/*
 * Bottom popup with three buttons. The first two hand their clicks to the caller's listener, which
 * must tell them apart by view id. The third only dismisses the popup.
 */
package com.syronex.yk.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.obtenex.jfb.R;

/**
 * 底部弹出框：拨打电话、手机网站、取消
 */
public class SelectPicPopupWindow extends PopupWindow {

	public SelectPicPopupWindow(Activity context, View.OnClickListener itemsOnClick) {
		super(context);
		// The layout is inflated with no parent, so its size comes from the setWidth and setHeight
		// calls below.
		View menuView = LayoutInflater.from(context).inflate(R.layout.alert_dialog, null);
		((Button) menuView.findViewById(R.id.btn_take_photo)).setOnClickListener(itemsOnClick);
		((Button) menuView.findViewById(R.id.btn_pick_photo)).setOnClickListener(itemsOnClick);
		((Button) menuView.findViewById(R.id.btn_cancel)).setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				dismiss();
			}
		});
		setContentView(menuView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// Focusable, together with the background drawable set below, lets a touch outside or the
		// back key dismiss the popup.
		setFocusable(true);
		setAnimationStyle(R.style.AnimBottom);
		setBackgroundDrawable(new ColorDrawable(0xb0000000));
	}
}
