/*
 * Collects a booking request (name, phone, year, month and day fields, description) and posts it
 * to a fixed booking endpoint, tagged with the device's public location and IP. GetNetIp runs a
 * separate GET to an IP lookup service on create and on every resume, and stores the result in
 * Address and IP, which request later reads; until a lookup succeeds both stay empty and are sent
 * that way. initView wires a submit button, which checks the name and then the phone before
 * calling request, and a dial button. request relies on mHttpUtils, which onCreate creates after
 * wiring the buttons; clicks arrive only after onCreate returns.
 */
package com.syronex.yk.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.map3d.demo.util.ToastUtil;
import com.syronex.yk.tools.MyUtil;
import com.obtenex.jfb.R;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class OnlineBooking_Activity extends Activity {

	private EditText et_name, et_tel, et_nian, et_yue, et_ri, et_describe;
	private Button tijiao,telzx;
	private TextView title_item;
	/**
	 * Shared client for booking posts; onCreate sets its cache expiry.
	 */
	private HttpUtils mHttpUtils;
	/**
	 * Handle of the latest booking post, assigned only in request and used by cancel.
	 */
	private HttpHandler<String> mHttpHandler;
	/**
	 * Location text and IP filled by GetNetIp's callback; both start empty and keep their last
	 * values when a lookup fails.
	 */
	private String Address = "";
	private String IP = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_onlinebooking);
		GetNetIp();
		initView();
		mHttpUtils = new HttpUtils();
		// Sets the response cache expiry to 1, the smallest positive value.
		mHttpUtils.configCurrentHttpCacheExpiry(1L);
	}

	private void initView() {

		et_name = (EditText) findViewById(R.id.et_name);
		et_tel = (EditText) findViewById(R.id.et_tel);
		et_nian = (EditText) findViewById(R.id.et_nian);
		et_yue = (EditText) findViewById(R.id.et_yue);
		et_ri = (EditText) findViewById(R.id.et_ri);
		et_describe = (EditText) findViewById(R.id.et_describe);
		// Pre-fills the date fields from MyUtil.StringData for the year, month and day keys; the
		// user may still edit them.
		et_nian.setText(MyUtil.StringData("YEAR"));
		et_yue.setText(MyUtil.StringData("MONTH"));
		et_ri.setText(MyUtil.StringData("DAY_OF_MONTH"));

		tijiao = (Button) findViewById(R.id.tijiao);
		telzx = (Button) findViewById(R.id.telzx);
		
		

		tijiao.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Joins the three date fields with the Chinese year, month and day markers; the
				// date parts are never validated, so empty fields yield just the markers.
				String date = et_nian.getText().toString().trim() + "年" + et_yue.getText().toString().trim() + "月" + et_ri.getText().toString().trim() + "日";
				// The name is checked before the phone, so only the first missing field is
				// reported per click.
				if (MyUtil.isEmpty(et_name.getText().toString().trim())) {
					ToastUtil.show(OnlineBooking_Activity.this, "请填写您的姓名!");
				} else if (MyUtil.isEmpty(et_tel.getText().toString().trim())) {
					ToastUtil.show(OnlineBooking_Activity.this, "请输入您的电话!");
				} else {
					request(date);
				}

			}
		});
		
		telzx.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// ACTION_DIAL only opens the dialer with the number filled in; the user still
				// places the call.
				Uri uri = Uri.parse("tel:01000000000");
				Intent call = new Intent(Intent.ACTION_DIAL,uri);
				startActivity(call);
			}
		});

		title_item = (TextView) findViewById(R.id.title_item);
		title_item.setText(R.string.zxyy_activity_title);
	}

	public void request(String date) {
		RequestParams params = new RequestParams();
		// The field names do not match their content: username carries a labelled name,
		// company_url the chosen date plus submission time, url the location and IP, and qq the
		// description.
		params.addBodyParameter("username", "减肥提交:" + et_name.getText().toString()); 
		params.addBodyParameter("tel", et_tel.getText().toString());
		params.addBodyParameter("company_url", "预约:"+date +"提交:"+ MyUtil.getCurrentTime(MyUtil.getTimel())); 
		// Reads Address and IP as they stand now; a submit before the lookup callback arrives
		// sends them empty.
		params.addBodyParameter("url", "地址："+Address+"IP："+IP); 
		params.addBodyParameter("qq", "描述：" + et_describe.getText().toString());
		mHttpHandler = mHttpUtils.send(HttpRequest.HttpMethod.POST, "https://booking.example/Api/Shop/contact", params, new RequestCallBack<String>() {

			@Override
			public void onStart() {
				Log.i("bm", "onStart");
			}

			@Override
			public void onLoading(long total, long current, boolean isUploading) {
				Log.i("bm", total + "   " + current + "   " + isUploading);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// Any response that reaches onSuccess counts as accepted; the body is not
				// inspected.
				ToastUtil.show(OnlineBooking_Activity.this, "提交成功!");
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				ToastUtil.show(OnlineBooking_Activity.this, "提交失败,请重新提交!");
			}

			@Override
			public void onCancelled() {
				Log.i("bm", "onCancelled");
			}

		});
	}

	/**
	 * Requires a prior request call, since mHttpHandler is only set there.
	 */
	public void cancel(View view) {
		mHttpHandler.cancel();
	}

	public void GetNetIp() {
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.GET, "http://ip.taobao.com/service/getIpInfo2.php?ip=myip", new RequestCallBack<String>() {

			@Override
			public void onLoading(long total, long current, boolean isUploading) {
				LogUtils.d("onLoading()");
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// Ignores null or empty bodies; otherwise expects a JSON object whose code field
				// is the string "0" before reading data.
				if (responseInfo.result != null && !responseInfo.result.equals("")) {
					try {
						JSONObject jsonObject = new JSONObject(responseInfo.result);
						if (jsonObject.getString("code").equals("0")) {
							JSONObject data = jsonObject.getJSONObject("data");
							// Location is region, city and ISP joined without separators; a
							// missing key throws JSONException, which is only printed, so Address
							// may be updated while IP keeps its old value.
							Address = data.getString("region") + data.getString("city") + data.getString("isp");
							IP = data.getString("ip");
							Toast.makeText(OnlineBooking_Activity.this, Address + IP, Toast.LENGTH_SHORT).show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}

			@Override
			public void onStart() {
				LogUtils.d("onStart()");
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				LogUtils.d("onFailure()");
			}

		});
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Together with the call in onCreate, the lookup runs twice on first launch and again each
		// time the screen returns.
		GetNetIp();
	}
}
