/*
 * Broadcast receiver for connectivity changes that shows a short toast when no connected network
 * is left.
 */
package com.syronex.yk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.obtenex.jfb.R;

/**
 * 网络监听：连接变化后没有可用网络时提示
 */
public class NetReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// Any other action delivered here is ignored.
		if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
			return;
		}
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// No active network gives null, and a network that exists but is not connected also counts
		// as offline; a working connection shows nothing.
		if (info == null || !info.isConnected()) {
			Toast.makeText(context, R.string.error_network, Toast.LENGTH_SHORT).show();
		}
	}
}
