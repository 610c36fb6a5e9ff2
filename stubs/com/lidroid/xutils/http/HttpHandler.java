// A small working replacement of xUtils 2 (com.lidroid.xutils), which no registry serves:
// one request, run with HttpURLConnection on its own thread; every callback is posted to the main looper.
package com.lidroid.xutils.http;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpHandler<T> implements Runnable {

	private Handler mainHandler = new Handler(Looper.getMainLooper());
	private HttpRequest.HttpMethod method;
	private String url;
	private RequestParams params;
	private RequestCallBack<T> callBack;
	private Thread thread;
	private volatile HttpURLConnection conn;
	// 只在主线程上读写
	private boolean cancelled, done;

	public HttpHandler(HttpRequest.HttpMethod method, String url, RequestParams params, RequestCallBack<T> callBack) {
		this.method = method;
		this.url = url;
		this.params = params;
		this.callBack = callBack;
	}

	/** 先在主线程上调 onStart，再开始请求 */
	public void start() {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (cancelled) {
					return;
				}
				callBack.onStart();
				thread = new Thread(HttpHandler.this, "HttpHandler");
				thread.setDaemon(true);
				thread.start();
			}
		});
	}

	@Override
	public void run() {
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod(method.name());
			if (method == HttpRequest.HttpMethod.POST) {
				byte[] body = (params == null ? "" : params.toFormString()).getBytes("UTF-8");
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				OutputStream out = conn.getOutputStream();
				out.write(body);
				out.close();
			}
			int code = conn.getResponseCode();
			if (code < 200 || code > 299) {
				finish(null, new HttpException("HTTP " + code, null));
				return;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) != -1) {
				bytes.write(buf, 0, n);
			}
			in.close();
			finish(bytes.toString("UTF-8"), null);
		} catch (Exception e) {
			finish(null, new HttpException(e.toString(), e));
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private void finish(final String result, final HttpException error) {
		mainHandler.post(new Runnable() {
			@SuppressWarnings("unchecked")
			@Override
			public void run() {
				if (cancelled) {
					return;
				}
				done = true;
				if (error == null) {
					callBack.onSuccess(new ResponseInfo<T>((T) result));
				} else {
					callBack.onFailure(error, error.getMessage());
				}
			}
		});
	}

	/** 停止请求，在主线程上调 onCancelled */
	public void cancel() {
		if (cancelled || done) {
			return;
		}
		cancelled = true;
		if (conn != null) {
			conn.disconnect();
		}
		if (thread != null) {
			thread.interrupt();
		}
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				callBack.onCancelled();
			}
		});
	}
}
