/*
 * Shows the hospital route screen and loads its data over the network with a loading dialog on
 * top. onCreate sets a title-less layout and the screen title, then getNetData sends a GET request
 * through xUtils HttpUtils. The callback's onStart opens the dialog through
 * showRoundProcessDialog, which stores it in mDialog, and onSuccess and onFailure both dismiss it.
 * The dialog consumes Home and Search keys but stays cancelable, so Back still closes it.
 */
package com.syronex.yk.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.TextView;

import com.obtenex.jfb.R;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;

/**
 * 来院路线
 *
 */
public class GoHospital_Activity extends Activity {
	private TextView title_item;
	/**
	 * Assigned only by showRoundProcessDialog, so it stays null until the request's onStart runs;
	 * the callbacks null-check it for that reason.
	 */
	private Dialog mDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_gohospital);
		title_item=(TextView) findViewById(R.id.title_item);
		title_item.setText(R.string.lylx_activity_title);
		getNetData();
	}

	private void getNetData(){//网络请求数据
		HttpUtils utils=new HttpUtils();
		utils.send(HttpRequest.HttpMethod.GET, "", new RequestCallBack<String>() {
			
			@Override
			public void onLoading(long total, long current, boolean isUploading) {
				LogUtils.d("onLoading()");
			}
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				if(mDialog!=null)mDialog.dismiss();
				if(responseInfo.result!=null&&!responseInfo.result.equals("")){
					
				}
			}
			
			@Override
			public void onStart() {
				LogUtils.d("onStart()");
				showRoundProcessDialog(GoHospital_Activity.this, R.layout.loading_process_dialog_anim);
			}
			
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				if(mDialog!=null)mDialog.dismiss();
			}
		});
	}
	public  void showRoundProcessDialog(Context mContext, int layout) {
		DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				// Returning true consumes the key; every other key, Back included, returns false,
				// and setCancelable(true) then lets Back dismiss the dialog.
				if (keyCode == KeyEvent.KEYCODE_HOME||keyCode==KeyEvent.KEYCODE_SEARCH) {
					return true;
				} else {
					return false;
				}
			}
		};
		// Each call builds a fresh dialog and overwrites mDialog.
		mDialog = new AlertDialog.Builder(mContext).create();
		mDialog.setOnKeyListener(keyListener);
		mDialog.setCancelable(true);
		mDialog.show();
		// 注意此处要放在show之后 否则会报异常
		mDialog.setContentView(layout);
	}
}
