/*
 * Builds a home screen of twelve tiles, two buttons and a phone row, and routes each click through
 * onClick to GlobalUtil.startActivity with a slide animation. Each tile is also handled by
 * onTouch, which swaps its icon to a pressed drawable on down and back on up, then returns false
 * so the same gesture still reaches onClick. The phone row opens a SelectPicPopupWindow whose
 * items go to itemsOnClick. That handler either dials TEL at once or first asks for CALL_PHONE,
 * and onRequestPermissionsResult places the call once it is granted. A connectivity receiver is
 * registered in onCreate and unregistered in onDestroy.
 */
package com.syronex.yk.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syronex.yk.receiver.NetReceiver;
import com.syronex.yk.tools.GlobalUtil;
import com.syronex.yk.view.SelectPicPopupWindow;
import com.obtenex.jfb.R;
import com.daimajia.slider.library.SliderLayout;

public class MainActivity_2 extends Activity implements View.OnTouchListener, View.OnClickListener {
	/**
	 * Created by initNetWortListener and unregistered in onDestroy; the two calls must stay
	 * paired, since unregistering a receiver that was never registered throws
	 * IllegalArgumentException.
	 */
	NetReceiver mReceiver = null;
	private Button but_zx;
	private Button but_ljyy;
	IntentFilter mFilter = null;
	private SliderLayout mDemoSlider;
	private TextView title;
	// 中间表格各块的图片控件
	private ImageView jzzn, zjdsm, news_center, qwzj, jpks, tsjs, onlin_yy, ask, tefw, zxzx, mfgh, lylx;
	// 中间表格各块的布局控件
	private RelativeLayout rl_zjdsm, ll_jzzn, rl_qwzj, rl_news_center, rl_jpks, rl_tsjs, rl_onlin_yy, rl_ask, rl_tefw,
			rl_zxzx, rl_mfgh, rl_lylx;
	private LinearLayout ll_tel;
	/**
	 * Null until the phone row is first tapped; each tap replaces it with a new popup, and
	 * itemsOnClick and onDestroy dismiss whichever popup is current.
	 */
	SelectPicPopupWindow menuWindow;// 弹出框
	// 免费电话：弹窗的拨号项与获准后的补拨都拨这个号
	private static final String TEL = "tel:01012345678";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because window features cannot be requested once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		// All view fields are looked up here, before any click or touch can arrive, so the
		// handlers can use them without null checks.
		initView();
		initNetWortListener();
	}

	/*
	 * 启动网络监听
	 */
	private void initNetWortListener() {
		// An existing receiver and filter are reused if this runs again, but each call still adds
		// the action once more and registers again.
		if (mReceiver == null) {
			mReceiver = new NetReceiver();
		}
		if (mFilter == null) {
			mFilter = new IntentFilter();
		}
		mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(mReceiver, mFilter);
	}

	private void initView() {
		but_zx = (Button) findViewById(R.id.but_zx);
		but_ljyy = (Button) findViewById(R.id.but_ljyy);
		but_zx.setOnClickListener(this);
		but_ljyy.setOnClickListener(this);
		title = (TextView) findViewById(R.id.title);
		title.setText(R.string.title);
		rl_zjdsm = (RelativeLayout) findViewById(R.id.rl_zjdsm);
		ll_jzzn = (RelativeLayout) findViewById(R.id.ll_jzzn);
		rl_qwzj = (RelativeLayout) findViewById(R.id.rl_qwzj);
		rl_news_center = (RelativeLayout) findViewById(R.id.rl_news_center);
		rl_jpks = (RelativeLayout) findViewById(R.id.rl_jpks);
		rl_tsjs = (RelativeLayout) findViewById(R.id.rl_tsjs);
		rl_onlin_yy = (RelativeLayout) findViewById(R.id.rl_onlin_yy);
		rl_ask = (RelativeLayout) findViewById(R.id.rl_ask);
		rl_tefw = (RelativeLayout) findViewById(R.id.rl_tefw);
		rl_zxzx = (RelativeLayout) findViewById(R.id.rl_zxzx);
		rl_mfgh = (RelativeLayout) findViewById(R.id.rl_mfgh);
		rl_lylx = (RelativeLayout) findViewById(R.id.rl_lylx);
		ll_tel = (LinearLayout) findViewById(R.id.ll_tel);
		// 添加点击事件
		rl_zjdsm.setOnClickListener(this);
		// Every tile gets both listeners: onTouch only swaps the icon and does not consume the
		// event, so the tap still ends in onClick.
		rl_zjdsm.setOnTouchListener(this);
		ll_jzzn.setOnClickListener(this);
		ll_jzzn.setOnTouchListener(this);
		rl_news_center.setOnClickListener(this);
		rl_news_center.setOnTouchListener(this);
		rl_qwzj.setOnClickListener(this);
		rl_qwzj.setOnTouchListener(this);
		rl_jpks.setOnClickListener(this);
		rl_jpks.setOnTouchListener(this);
		rl_tsjs.setOnClickListener(this);
		rl_tsjs.setOnTouchListener(this);
		rl_onlin_yy.setOnClickListener(this);
		rl_onlin_yy.setOnTouchListener(this);
		rl_ask.setOnClickListener(this);
		rl_ask.setOnTouchListener(this);
		rl_tefw.setOnClickListener(this);
		rl_tefw.setOnTouchListener(this);
		rl_zxzx.setOnClickListener(this);
		rl_zxzx.setOnTouchListener(this);
		rl_mfgh.setOnClickListener(this);
		rl_mfgh.setOnTouchListener(this);
		rl_lylx.setOnClickListener(this);
		rl_lylx.setOnTouchListener(this);
		// The phone row has a click listener only, so onTouch has no case for it and its look does
		// not change on press.
		ll_tel.setOnClickListener(this);

		// These are the icons onTouch swaps; each one lives inside the tile of the same stem, for
		// example zjdsm inside rl_zjdsm.
		jzzn = (ImageView) findViewById(R.id.jzzn);
		zjdsm = (ImageView) findViewById(R.id.zjdsm);
		news_center = (ImageView) findViewById(R.id.news_center);
		qwzj = (ImageView) findViewById(R.id.qwzj);
		jpks = (ImageView) findViewById(R.id.jpks);
		tsjs = (ImageView) findViewById(R.id.tsjs);
		onlin_yy = (ImageView) findViewById(R.id.onlin_yy);
		ask = (ImageView) findViewById(R.id.ask);
		tefw = (ImageView) findViewById(R.id.tefw);
		zxzx = (ImageView) findViewById(R.id.zxzx);
		mfgh = (ImageView) findViewById(R.id.mfgh);
		lylx = (ImageView) findViewById(R.id.lylx);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onClick(View v) {
		// Several ids share a screen: but_zx, rl_zxzx and rl_mfgh all open
		// OnlineConsulting_Activity, and but_ljyy and rl_onlin_yy both open
		// OnlineBooking_Activity.
		switch (v.getId()) {
		case R.id.but_zx:
			GlobalUtil.startActivity(this, OnlineConsulting_Activity.class, R.anim.push_left_in, R.anim.push_left_out);
			break;
		case R.id.but_ljyy:
			GlobalUtil.startActivity(this, OnlineBooking_Activity.class, R.anim.push_left_in, R.anim.push_left_out);
			break;
		case R.id.rl_zjdsm:
			// This is the only tile that passes extras: WebShowActivity receives BOOKID set to
			// "1".
			Bundle bundle = new Bundle();
			bundle.putString("BOOKID", "1");
			GlobalUtil.startActivity(this, WebShowActivity.class, bundle, R.anim.push_left_in, R.anim.push_left_out);
			break;
		case R.id.rl_news_center:
			GlobalUtil.startActivity(this, NewsCenter_Activity.class, R.anim.push_left_in, R.anim.push_left_out);
			break;
		// 平台权威专家
		case R.id.rl_qwzj:
			GlobalUtil.startActivity(this, Authoritative_Expert_Activity.class, R.anim.push_left_in,
					R.anim.push_left_out);
			break;
		case R.id.rl_jpks:
			GlobalUtil.startActivity(this, BoutiqueDepartment_Activity.class, R.anim.push_left_in,
					R.anim.push_left_out);
			break;
		case R.id.rl_tsjs:
			GlobalUtil.startActivity(this, Technology_Activity.class, R.anim.push_left_in,
					R.anim.push_left_out);
			break;
		case R.id.rl_tefw:
			GlobalUtil.startActivity(this, CharacteristicService_Activity.class, R.anim.push_left_in,
					R.anim.push_left_out);
			break;
		// 网上义诊/在线咨询
		case R.id.rl_zxzx:
			GlobalUtil.startActivity(this, OnlineConsulting_Activity.class, R.anim.push_left_in, R.anim.push_left_out);
			break;
		case R.id.rl_ask:
			GlobalUtil.startActivity(this, OphthalmicAsk_Activity.class, R.anim.push_left_in, R.anim.push_left_out);
			break;
		case R.id.rl_onlin_yy:
			GlobalUtil.startActivity(this, OnlineBooking_Activity.class, R.anim.push_left_in, R.anim.push_left_out);
			break;
		case R.id.rl_mfgh:
			GlobalUtil.startActivity(this, OnlineConsulting_Activity.class, R.anim.push_left_in, R.anim.push_left_out);
			break;
		case R.id.ll_jzzn:
			GlobalUtil.startActivity(this, Consultation_Activity.class, R.anim.push_left_in, R.anim.push_left_out);
			break;
		case R.id.rl_lylx:
			GlobalUtil.startActivity(this, GoHospital_Activity.class, R.anim.push_left_in, R.anim.push_left_out);
			break;
		// A new popup is built on every tap, with itemsOnClick as its item handler. The ll_tel
		// view passed to showAtLocation only supplies the window to attach to. BOTTOM|CENTER with
		// zero offsets places the popup at the bottom centre.
		case R.id.ll_tel:
			// 实例化SelectPicPopupWindow
			menuWindow = new SelectPicPopupWindow(MainActivity_2.this, itemsOnClick);
			// 显示窗口
			menuWindow.showAtLocation((View) MainActivity_2.this.findViewById(R.id.ll_tel), Gravity.BOTTOM | Gravity.CENTER, 0,
					0); // 设置layout在PopupWindow中显示的位置
			break;
		default:
			break;
		}
	}

	/** 拨号权限获准后拨出被拦下的电话 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// A cancelled request arrives with an empty array, hence the length check. Only the first
		// entry is read, because the one request made here asks for CALL_PHONE alone, with code 0.
		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			startActivity(new Intent(Intent.ACTION_CALL, Uri.parse(TEL)));
		}
	}

	@Override
	protected void onDestroy() {
		// Balances the registerReceiver call made in onCreate.
		unregisterReceiver(mReceiver);
		// Dismissing the popup keeps its window from staying attached to an activity that is being
		// destroyed.
		if (menuWindow != null) {
			menuWindow.dismiss();
		}
		super.onDestroy();
	}

	/*
	 * 按下/抬起时切换图标
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (v.getId()) {
		case R.id.rl_zjdsm:
			// Actions other than DOWN and UP, such as MOVE, leave the icon as it is.
			if (event.getAction() == MotionEvent.ACTION_UP) {
				zjdsm.setImageDrawable(this.getResources().getDrawable(R.drawable.menu_icon));
			} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
				zjdsm.setImageDrawable(this.getResources().getDrawable(R.drawable.menu_icon_press));
			}

			break;
		case R.id.rl_news_center:
			if (event.getAction() == MotionEvent.ACTION_UP) {
				news_center.setImageDrawable(this.getResources().getDrawable(R.drawable.menu_xw_icon));
			} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
				news_center.setImageDrawable(this.getResources().getDrawable(R.drawable.menu_xw_icon_press));
			}

			break;
		case R.id.rl_qwzj:
			if (event.getAction() == MotionEvent.ACTION_UP) {
				qwzj.setImageDrawable(this.getResources().getDrawable(R.drawable.menu_zj_icon));
			} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
				qwzj.setImageDrawable(this.getResources().getDrawable(R.drawable.menu_zj_icon_press));
			}

			break;
		case R.id.rl_jpks:
			if (event.getAction() == MotionEvent.ACTION_UP) {
				jpks.setImageDrawable(this.getResources().getDrawable(R.drawable.menu_ks_icon));
			} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
				jpks.setImageDrawable(this.getResources().getDrawable(R.drawable.menu_ks_icon_press));
			}

			break;
		case R.id.rl_tsjs:
			if (event.getAction() == MotionEvent.ACTION_UP) {
				tsjs.setImageDrawable(this.getResources().getDrawable(R.drawable.menu_js_icon));
			} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
				tsjs.setImageDrawable(this.getResources().getDrawable(R.drawable.menu_js_icon_press));
			}

			break;
		case R.id.rl_tefw:
			if (event.getAction() == MotionEvent.ACTION_UP) {
				tefw.setImageDrawable(this.getResources().getDrawable(R.drawable.menu_fw_icon));
			} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
				tefw.setImageDrawable(this.getResources().getDrawable(R.drawable.menu_fw_icon_press));
			}

			break;
		case R.id.rl_zxzx:
			if (event.getAction() == MotionEvent.ACTION_UP) {
				zxzx.setImageDrawable(this.getResources().getDrawable(R.drawable.menu_zx_icon));
			} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
				zxzx.setImageDrawable(this.getResources().getDrawable(R.drawable.menu_zx_icon_press));
			}

			break;
		case R.id.rl_ask:
			if (event.getAction() == MotionEvent.ACTION_UP) {
				ask.setImageDrawable(this.getResources().getDrawable(R.drawable.menu_wd_icon));
			} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
				ask.setImageDrawable(this.getResources().getDrawable(R.drawable.menu_wd_icon_press));
			}

			break;
		case R.id.rl_onlin_yy:
			if (event.getAction() == MotionEvent.ACTION_UP) {
				onlin_yy.setImageDrawable(this.getResources().getDrawable(R.drawable.menu_yy_icon));
			} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
				onlin_yy.setImageDrawable(this.getResources().getDrawable(R.drawable.menu_yy_icon_press));
			}

			break;
		case R.id.rl_mfgh:
			if (event.getAction() == MotionEvent.ACTION_UP) {
				mfgh.setImageDrawable(this.getResources().getDrawable(R.drawable.menu_gh_icon));
			} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
				mfgh.setImageDrawable(this.getResources().getDrawable(R.drawable.menu_gh_icon_press));
			}

			break;
		case R.id.ll_jzzn:
			if (event.getAction() == MotionEvent.ACTION_UP) {
				jzzn.setImageDrawable(this.getResources().getDrawable(R.drawable.menu_zn_icon));
			} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
				jzzn.setImageDrawable(this.getResources().getDrawable(R.drawable.menu_zn_icon_press));
			}

			break;
		case R.id.rl_lylx:
			if (event.getAction() == MotionEvent.ACTION_UP) {
				lylx.setImageDrawable(this.getResources().getDrawable(R.drawable.menu_lx_icon));
			} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
				lylx.setImageDrawable(this.getResources().getDrawable(R.drawable.menu_lx_icon_press));
			}
			break;
		default:
			break;
		}
		// Returning false lets the view handle the event too, which is what turns the UP into a
		// call to onClick.
		return false;
	}

	/*
	 * 悬浮窗口监听
	 */
	private View.OnClickListener itemsOnClick = new View.OnClickListener() {

		// Being a field initializer, itemsOnClick is set when the activity is constructed, so it
		// is ready before the phone row can be tapped, even though it is declared after onClick.
		public void onClick(View v) {
			// The popup closes first, whichever item was chosen, including ids that match no case.
			menuWindow.dismiss();

			switch (v.getId()) {
			case R.id.btn_take_photo:
				// 直接拨打电话
				Uri uri = Uri.parse(TEL); // 本地的电话存储方式
				// ACTION_CALL dials straight away and needs CALL_PHONE. From Android 6 the permission is
				// asked for first, and onRequestPermissionsResult places the call once it is granted.
				Intent it = new Intent(Intent.ACTION_CALL, uri);
				// Below API 23, CALL_PHONE is granted at install. The short-circuit also keeps
				// checkSelfPermission, which only exists from API 23, from being called on older
				// devices.
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
						|| checkSelfPermission(Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
					startActivity(it);
				} else {
					// No call is placed here; the system answers through
					// onRequestPermissionsResult.
					requestPermissions(new String[] { Manifest.permission.CALL_PHONE }, 0);
				}
				break;
			// The other popup item opens Web3G_Activity with zoom animations instead of the slide
			// used elsewhere.
			case R.id.btn_pick_photo:
				GlobalUtil.startActivity(MainActivity_2.this, Web3G_Activity.class, R.anim.translucent_zoom_in,
						R.anim.translucent_zoom_out);
				break;
			default:
				break;
			}
		}
	};
}
