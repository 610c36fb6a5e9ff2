/*
 * Runs the home screen: an auto-cycling four-page banner, two buttons and nine menu tiles that
 * open other screens, plus a free-call entry. onCreate builds the slider, then initView wires
 * clicks to onClick and tile presses to onTouch, and initNetWortListener registers a connectivity
 * receiver that onDestroy unregisters. Tapping ll_tel opens SelectPicPopupWindow, whose items go
 * to itemsOnClick; dialing TEL may need a CALL_PHONE request that onRequestPermissionsResult
 * completes. MobclickAgent page tracking is paired across onResume and onPause.
 */
package com.syronex.yk.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syronex.yk.receiver.NetReceiver;
import com.syronex.yk.tools.GlobalUtil;
import com.syronex.yk.view.SelectPicPopupWindow;
import com.obtenex.jfb.R;
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * 首页
 * 
 *
 */
public class MainActivity extends Activity implements View.OnTouchListener,
		BaseSliderView.OnSliderClickListener, ViewPagerEx.OnPageChangeListener, View.OnClickListener {

	private Button but_zx;// 在线咨询
	private Button but_ljyy;// 立即预约
	private TextView title;
	private RelativeLayout rl_zjdsm, ll_jzzn, rl_qwzj, rl_lylx, rl_news_center,
			rl_jpks, rl_onlin_yy, rl_mfgh, rl_zxzx;
	private LinearLayout ll_tel;
	private SliderLayout mDemoSlider;
	private Context mContext;
	/**
	 * Null until ll_tel is first tapped and replaced on each tap; itemsOnClick and onDestroy
	 * dismiss it.
	 */
	SelectPicPopupWindow menuWindow;// 自定义弹窗对象
	// 免费电话：弹窗的拨号项与获准后的补拨都拨这个号
	private static final String TEL = "tel:01000000000";
	// 八大按钮图片控件
	private ImageView zjdsm, jzzn, qwzj, news_center, onlin_yy, mfgh, jpks, zxzx,
			lylx;
	private ImageView ask;
	/**
	 * The same name goes to onPageStart and onPageEnd so each start is paired with its end.
	 */
	private final String mPageName = "MainActivity";
	/**
	 * Built lazily in initNetWortListener; onDestroy unregisters it without a check, which relies
	 * on onCreate having registered it.
	 */
	NetReceiver mReceiver = null;
	IntentFilter mFilter = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main_ljy);
		mContext = this;
		// 友盟统计
		MobclickAgent.setDebugMode(true);
		// Turns off automatic per-activity tracking, so the onPageStart and onPageEnd calls in
		// onResume and onPause record this screen.
		MobclickAgent.openActivityDurationTrack(false);
		MobclickAgent
				.setScenarioType(mContext, MobclickAgent.EScenarioType.E_UM_NORMAL);

		mDemoSlider = (SliderLayout) findViewById(R.id.slider);
		// A LinkedHashMap keeps the put order, which the numbering loop relies on; a plain HashMap
		// would iterate in hash order and shuffle the ids. Captions are the keys, so a repeated
		// caption would collapse into one slide and shift the later ids down.
		HashMap<String, Integer> file_maps = new LinkedHashMap<String, Integer>();
		file_maps.put("点击了解详情", R.drawable.banner2);
		file_maps.put("点击在线咨询", R.drawable.banner4);
		file_maps.put("点击 优惠咨询", R.drawable.banner3);
		file_maps.put("欢迎进入康和中医院减肥网站咨询", R.drawable.banner);
		int n = 0;
		// The ids 1 to 4 below follow the order the captions are put in, so id 4, which opens
		// Web3G_Activity in onSliderClick, is the banner that welcomes to the website.
		for (String name : file_maps.keySet()) {
			n++;
			TextSliderView textSliderView = new TextSliderView(this);
			textSliderView.description(name).image(file_maps.get(name))
					.setScaleType(BaseSliderView.ScaleType.Fit)
					.setOnSliderClickListener(this);

			// add your extra information
			textSliderView.bundle(new Bundle());
			// The caption and id ride on each slide's bundle; onSliderClick reads "id" back to
			// choose where to go.
			textSliderView.getBundle().putString("extra", name);
			textSliderView.getBundle().putInt("id", n);

			mDemoSlider.addSlider(textSliderView);
		}
		mDemoSlider.setPresetTransformer(SliderLayout.Transformer.Accordion);
		mDemoSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
		mDemoSlider.setCustomAnimation(new DescriptionAnimation());
		// Auto-cycle delay in milliseconds, so each banner stays about four seconds.
		mDemoSlider.setDuration(4000);
		mDemoSlider.addOnPageChangeListener(this);
		mDemoSlider.setPresetTransformer("Default");
		mDemoSlider.setCustomIndicator((PagerIndicator) findViewById(R.id.custom_indicator));
		initView();
		// Must run after the slider and views are set up only by convention; it is independent of
		// them, but it is the registration that onDestroy later undoes.
		initNetWortListener();
	}

	private void initNetWortListener() {
		if (mReceiver == null) {
			mReceiver = new NetReceiver();
		}
		if (mFilter == null) {
			mFilter = new IntentFilter();
		}
		// Listens only for connectivity changes.
		mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(mReceiver, mFilter);
	}

	/**
	 * Each menu tile gets both a click listener, for navigation, and a touch listener, for the
	 * pressed icon; ll_tel gets only the click listener, so its look never changes on press.
	 */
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
		rl_onlin_yy = (RelativeLayout) findViewById(R.id.rl_onlin_yy);
		rl_zxzx = (RelativeLayout) findViewById(R.id.rl_zxzx);
		rl_mfgh = (RelativeLayout) findViewById(R.id.rl_mfgh);
		rl_lylx = (RelativeLayout) findViewById(R.id.rl_lylx);
		ll_tel = (LinearLayout) findViewById(R.id.ll_tel);
		rl_zjdsm.setOnClickListener(this);
		rl_zjdsm.setOnTouchListener(this);
		ll_jzzn.setOnClickListener(this);
		ll_jzzn.setOnTouchListener(this);
		rl_news_center.setOnClickListener(this);
		rl_news_center.setOnTouchListener(this);
		rl_qwzj.setOnClickListener(this);
		rl_qwzj.setOnTouchListener(this);
		rl_jpks.setOnClickListener(this);
		rl_jpks.setOnTouchListener(this);
		rl_onlin_yy.setOnClickListener(this);
		rl_onlin_yy.setOnTouchListener(this);
		rl_zxzx.setOnClickListener(this);
		rl_zxzx.setOnTouchListener(this);
		rl_mfgh.setOnClickListener(this);
		rl_mfgh.setOnTouchListener(this);
		rl_lylx.setOnClickListener(this);
		rl_lylx.setOnTouchListener(this);
		ll_tel.setOnClickListener(this);

		jzzn = (ImageView) this.findViewById(R.id.jzzn);
		zjdsm = (ImageView) this.findViewById(R.id.zjdsm);
		news_center = (ImageView) this.findViewById(R.id.news_center);
		qwzj = (ImageView) this.findViewById(R.id.qwzj);
		onlin_yy = (ImageView) this.findViewById(R.id.onlin_yy);
		ask = (ImageView) this.findViewById(R.id.ask);

		zxzx = (ImageView) this.findViewById(R.id.zxzx);
		mfgh = (ImageView) this.findViewById(R.id.mfgh);
		lylx = (ImageView) this.findViewById(R.id.lylx);
		jpks = (ImageView) this.findViewById(R.id.jpks);

	}

	@Override
	protected void onStop() {
		// Stops the banner timer while the screen is hidden; onRestart starts it again.
		mDemoSlider.stopAutoCycle();
		super.onStop();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Starts the banner timer again that onStop stopped.
		mDemoSlider.startAutoCycle();
	}

	@Override
	public void onSliderClick(BaseSliderView slider) {
		Toast.makeText(this, slider.getBundle().getInt("id") + "",
				Toast.LENGTH_SHORT).show();
		// Ids 1 to 3 all open OnlineConsulting_Activity and only 4 opens Web3G_Activity. A bundle
		// without "id" reads as 0 and falls to default, doing nothing.
		switch (slider.getBundle().getInt("id")) {
		case 1:
			GlobalUtil.startActivity(this, OnlineConsulting_Activity.class,
					R.anim.push_left_in, R.anim.push_left_out);
			break;
		case 2:
			GlobalUtil.startActivity(this, OnlineConsulting_Activity.class,
					R.anim.push_left_in, R.anim.push_left_out);
			break;
		case 3:
			GlobalUtil.startActivity(this, OnlineConsulting_Activity.class,
					R.anim.push_left_in, R.anim.push_left_out);
			break;
		case 4:
			GlobalUtil.startActivity(this, Web3G_Activity.class,
					R.anim.push_left_in, R.anim.push_left_out);
			break;

		default:
			break;
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		Log.d("Slider Demo", "Page Changed: " + position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onClick(View v) {

		// Several entries share a target: but_zx, rl_zxzx and rl_mfgh open
		// OnlineConsulting_Activity, and but_ljyy and rl_onlin_yy open OnlineBooking_Activity.
		// Every navigation uses the push-left animation pair.
		switch (v.getId()) {
		case R.id.but_zx:// 在线咨询
			GlobalUtil.startActivity(this, OnlineConsulting_Activity.class,
					R.anim.push_left_in, R.anim.push_left_out);
			break;

		case R.id.but_ljyy:// 立即预约
			GlobalUtil.startActivity(this, OnlineBooking_Activity.class,
					R.anim.push_left_in, R.anim.push_left_out);
			break;

		case R.id.rl_zjdsm:// 走进医院
			// The only case that passes a Bundle: title, an empty lead, an image URL and the body
			// text for ContentShowActivity to show.
			Bundle bundle = new Bundle();
			bundle.putString("TITLE", "走进康和");
			bundle.putString("LEAD", "");
			bundle.putString("IMAGE", "http://app-images.example/DSCF0831.jpg");
			bundle.putString(
					"CONTENT",
					"康和中医医院，前身为中华医学会航空医学会专家门诊部，始建于1996年，是一所中医特色浓厚、临床科室齐全，集医疗、科研、预防、保健一体的国家非营利性特色中医院。2014年，顺国家卫计委大力扶持中医药发展导向，医院重新装修升级为国家非营利性医院，新建的中医药历史文化展览馆完整的展现了国医数千年的发展历程，以中医减肥为代表的优势科室的功能性得到进一步提升。同时，为满足不同肥胖症患者的需求，开展门诊迅捷减肥和封闭住院减肥并重的诊疗方式，并逐渐成为中医减肥领域通用标准而被多家减肥机构效仿。完成内外升级的康和中医院将以精湛的技术，热忱的服务，为人民群众的健康保驾护航，为弘扬传统中医药文化事业增砖添瓦。");
			GlobalUtil.startActivity(this, ContentShowActivity.class, bundle,
					R.anim.push_left_in, R.anim.push_left_out);
			break;

		case R.id.rl_news_center:// 新闻中心
			GlobalUtil.startActivity(this, NewsCenter_Activity.class,
					R.anim.push_left_in, R.anim.push_left_out);
			break;

		case R.id.rl_qwzj:// 权威专家
			GlobalUtil.startActivity(this,
					Authoritative_Expert_Activity.class, R.anim.push_left_in,
					R.anim.push_left_out);
			break;

		case R.id.rl_jpks:// 精品科室
			GlobalUtil.startActivity(this,
					BoutiqueDepartment_Activity.class, R.anim.push_left_in,
					R.anim.push_left_out);
			break;

		case R.id.rl_zxzx:// 在线咨询
			GlobalUtil.startActivity(this, OnlineConsulting_Activity.class,
					R.anim.push_left_in, R.anim.push_left_out);
			break;
		case R.id.rl_onlin_yy:// 在线预约
			GlobalUtil.startActivity(this, OnlineBooking_Activity.class,
					R.anim.push_left_in, R.anim.push_left_out);
			break;

		case R.id.rl_mfgh:// 门诊挂号
			GlobalUtil.startActivity(this, OnlineConsulting_Activity.class,
					R.anim.push_left_in, R.anim.push_left_out);
			break;
		case R.id.ll_jzzn:// 就诊指南
			GlobalUtil.startActivity(this, Consultation_Activity.class,
					R.anim.push_left_in, R.anim.push_left_out);
			break;
		case R.id.rl_lylx:// 来院路线
			// rl_lylx opens Technology_Activity, not a route screen.
			GlobalUtil.startActivity(this, Technology_Activity.class,
					R.anim.push_left_in, R.anim.push_left_out);
			break;
		case R.id.ll_tel:// 免费电话
			// 实例化SelectPicPopupWindow
			menuWindow = new SelectPicPopupWindow(MainActivity.this,
					itemsOnClick);
			// 显示窗口
			menuWindow
					.showAtLocation(
							(View) MainActivity.this.findViewById(R.id.ll_tel),
							Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); // 设置layout在PopupWindow中显示的位置
			// A new popup is built on every tap, anchored at the bottom centre of the window
			// holding ll_tel.
			break;

		}
	}

	// 为弹出窗口实现监听类
	private View.OnClickListener itemsOnClick = new View.OnClickListener() {

		public void onClick(View v) {
			// Dismissed first so the popup is gone before a call or a new screen starts.
			menuWindow.dismiss();
			switch (v.getId()) {

			case R.id.btn_take_photo:
				Uri uri = Uri.parse(TEL);
				// ACTION_CALL dials straight away and needs CALL_PHONE. From Android 6 the permission is
				// asked for first, and onRequestPermissionsResult places the call once it is granted.
				Intent it = new Intent(Intent.ACTION_CALL, uri);
				// The short-circuit keeps checkSelfPermission, an API 23 method, from running on
				// older devices, where the permission is granted at install time.
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
						|| checkSelfPermission(Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
					startActivity(it);
				} else {
					// Request code 0; onRequestPermissionsResult does not check the code, so any
					// granted first result places the call.
					requestPermissions(new String[] { Manifest.permission.CALL_PHONE }, 0);
				}
				break;
			// The second popup item opens the mobile website with zoom animations instead of the
			// push-left pair.
			case R.id.btn_pick_photo:
				GlobalUtil.startActivity(MainActivity.this,
						Web3G_Activity.class, R.anim.translucent_zoom_in,
						R.anim.translucent_zoom_out);
				break;
			default:
				break;
			}

		}

	};

	/** 拨号权限获准后拨出被拦下的电话 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// grantResults is empty when the request is interrupted, so the length check comes before
		// reading index 0; a denial simply drops the call.
		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			startActivity(new Intent(Intent.ACTION_CALL, Uri.parse(TEL)));
		}
	}

	@Override
	protected void onDestroy() {
		// Dismisses a popup still showing so its window is not leaked with the activity.
		if (menuWindow != null) {
			menuWindow.dismiss();
		}
		// Unregistered before super.onDestroy, matching the single registerReceiver in onCreate.
		this.unregisterReceiver(mReceiver);
		super.onDestroy();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only ACTION_DOWN, which shows the pressed icon, and ACTION_UP, which restores the normal
		// one, change a tile; moves and other actions leave the icon as it is.
		switch (v.getId()) {

		case R.id.rl_zjdsm:// 走进医院
			if (event.getAction() == MotionEvent.ACTION_UP) {
				zjdsm.setImageDrawable(getResources().getDrawable(
						R.drawable.menu_icon));
			} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
				zjdsm.setImageDrawable(getResources().getDrawable(
						R.drawable.menu_icon_press));
			}
			break;
		case R.id.rl_news_center:// 新闻中心
			if (event.getAction() == MotionEvent.ACTION_UP) {
				news_center.setImageDrawable(getResources().getDrawable(
						R.drawable.menu_xw_icon));
			} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
				news_center.setImageDrawable(getResources().getDrawable(
						R.drawable.menu_xw_icon_press));
			}
			break;
		case R.id.rl_qwzj:// 权威专家
			if (event.getAction() == MotionEvent.ACTION_UP) {
				qwzj.setImageDrawable(getResources().getDrawable(
						R.drawable.menu_zj_icon));
			} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
				qwzj.setImageDrawable(getResources().getDrawable(
						R.drawable.menu_zj_icon_press));
			}
			break;
		case R.id.rl_jpks:// 精品科室
			if (event.getAction() == MotionEvent.ACTION_UP) {
				jpks.setImageDrawable(getResources().getDrawable(
						R.drawable.menu_wd_icon));
			} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
				jpks.setImageDrawable(getResources().getDrawable(
						R.drawable.menu_wd_icon_press));
			}
			break;
		case R.id.rl_zxzx:// 在线咨询
			if (event.getAction() == MotionEvent.ACTION_UP) {
				zxzx.setImageDrawable(getResources().getDrawable(
						R.drawable.menu_zx_icon));
			} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
				zxzx.setImageDrawable(getResources().getDrawable(
						R.drawable.menu_zx_icon_press));
			}
			break;
        case R.id.rl_onlin_yy:// 在线预约
			if (event.getAction() == MotionEvent.ACTION_UP) {
				onlin_yy.setImageDrawable(getResources().getDrawable(
						R.drawable.menu_yy_icon));
			} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
				onlin_yy.setImageDrawable(getResources().getDrawable(
						R.drawable.menu_yy_icon_press));
			}
			break;
		case R.id.rl_mfgh:// 门诊挂号
			if (event.getAction() == MotionEvent.ACTION_UP) {
				mfgh.setImageDrawable(getResources().getDrawable(
						R.drawable.menu_gh_icon));
			} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
				mfgh.setImageDrawable(getResources().getDrawable(
						R.drawable.menu_gh_icon_press));
			}
			break;
		case R.id.ll_jzzn:// 就诊指南
			if (event.getAction() == MotionEvent.ACTION_UP) {
				jzzn.setImageDrawable(getResources().getDrawable(
						R.drawable.menu_zn_icon));
			} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
				jzzn.setImageDrawable(getResources().getDrawable(
						R.drawable.menu_zn_icon_press));
			}
			break;
		case R.id.rl_lylx:// 来院路线
			if (event.getAction() == MotionEvent.ACTION_UP) {
				lylx.setImageDrawable(getResources().getDrawable(
						R.drawable.menu_js_icon));
			} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
				lylx.setImageDrawable(getResources().getDrawable(
						R.drawable.menu_js_icon_press));
			}
			break;

		default:
			break;
		}
		// Returning false leaves the event unconsumed, so the view's click handling still runs and
		// onClick fires after ACTION_UP.
		return false;
	}

	//友盟统计
	@Override
    public void onResume() {
        super.onResume();
        // onPageStart runs on each resume and onPageEnd on each pause, so every visit to the
        // screen is one timed page session.
        MobclickAgent.onPageStart(mPageName); 
        MobclickAgent.onResume(mContext);
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName); 
        MobclickAgent.onPause(mContext);
    }
}
