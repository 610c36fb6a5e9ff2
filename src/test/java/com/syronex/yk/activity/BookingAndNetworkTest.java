/*
 * Robolectric tests for the booking form, the phone button, the route dialog and the chat page.
 * Before each test a local HTTP server and a TLS endpoint are started, proxy system properties
 * route the JVM's HTTP and HTTPS traffic to them, and HTTPS is set to trust the local certificate.
 * After each test the proxies are cleared, both servers are stopped, and the shared request log
 * and failure switch are reset. Answers arrive asynchronously, so the tests poll with waitFor.
 */
package com.syronex.yk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.obtenex.jfb.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.Calendar;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class BookingAndNetworkTest {

	/**
	 * The booking screen shows this toast once its address lookup is answered; openBooking waits
	 * for it before a test goes on.
	 */
	private static final String IP_TOAST = "北京北京本地127.0.0.1";
	private HttpServer server;
	private ServerSocket tlsProxy;

	/** 预约接口只在 HTTPS 上收表单，这里信任 StandInServer 的证书 */
	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system pick a free port, which is read back below for the proxy
		// properties.
		server = StandInServer.start(0);
		tlsProxy = StandInServer.startTls(0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		System.setProperty("https.proxyHost", "127.0.0.1");
		System.setProperty("https.proxyPort", String.valueOf(tlsProxy.getLocalPort()));
		// This setting is JVM-wide, so it holds for every HttpsURLConnection created afterwards,
		// in later tests too.
		HttpsURLConnection.setDefaultSSLSocketFactory(StandInServer.sslContext.getSocketFactory());
	}

	@After
	public void stopServer() throws Exception {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		System.clearProperty("https.proxyHost");
		System.clearProperty("https.proxyPort");
		server.stop(0);
		tlsProxy.close();
		// The request log and the failure switch are static, so they must be reset here or they
		// carry into the next test.
		StandInServer.received.clear();
		StandInServer.failBooking = false;
	}

	/** 驱动主线程，直到条件成立或约 5 秒过去 */
	private static boolean waitFor(BooleanSupplier cond) throws InterruptedException {
		// Up to 250 rounds: each sleeps 20 ms so background replies can land, then idles the
		// looper so the callbacks they posted run.
		for (int i = 0; i < 250 && !cond.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// The condition is checked once more so the result reflects the final state even when the
		// loop runs out.
		return cond.getAsBoolean();
	}

	private Activity openBooking() throws InterruptedException {
		Activity a = Robolectric.buildActivity(OnlineBooking_Activity.class).setup().get();
		// Every booking test starts only after the address lookup's toast has appeared.
		assertTrue(waitFor(() -> ShadowToast.showedToast(IP_TOAST)));
		return a;
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void opensWithTodayAndTheLookedUpAddress() throws Exception {
		Activity a = openBooking();
		Calendar c = Calendar.getInstance();
		// The date fields must show today's date, with the month counted from 1.
		assertEquals(String.valueOf(c.get(Calendar.YEAR)), text(a, R.id.et_nian));
		assertEquals(String.valueOf(c.get(Calendar.MONTH) + 1), text(a, R.id.et_yue));
		assertEquals(String.valueOf(c.get(Calendar.DAY_OF_MONTH)), text(a, R.id.et_ri));
		assertEquals("在线预约", text(a, R.id.title_item));
	}

	@Test
	public void nameThenPhoneAreRequired() throws Exception {
		Activity a = openBooking();
		a.findViewById(R.id.tijiao).performClick();
		// An empty form stops at the name check first.
		assertTrue(ShadowToast.showedToast("请填写您的姓名!"));
		type(a, R.id.et_name, "张三");
		a.findViewById(R.id.tijiao).performClick();
		// With a name but no phone, the phone check fires next.
		assertTrue(ShadowToast.showedToast("请输入您的电话!"));
		shadowOf(Looper.getMainLooper()).idle();
		Thread.sleep(300);
		// After posted work has run and 300 ms have passed, still no request may have reached the
		// server.
		assertTrue(StandInServer.received.isEmpty());
	}

	@Test
	public void filledFormIsPosted() throws Exception {
		Activity a = openBooking();
		type(a, R.id.et_name, "张三");
		type(a, R.id.et_tel, "13800000000");
		type(a, R.id.et_describe, "头痛");
		a.findViewById(R.id.tijiao).performClick();
		assertTrue(waitFor(() -> ShadowToast.showedToast("提交成功!")));
		Map<String, String> form = StandInServer.received.get(0);
		// The posted fields follow a fixed mapping: the name goes under username with a fixed
		// prefix, and the phone goes under tel.
		assertEquals("减肥提交:张三", form.get("username"));
		assertEquals("13800000000", form.get("tel"));
		// The expected date is built from the on-screen fields, so the test holds on any day.
		String date = text(a, R.id.et_nian) + "年" + text(a, R.id.et_yue) + "月" + text(a, R.id.et_ri) + "日";
		// The submit time varies, so only its yyyy-MM-dd HH:mm:ss shape is checked.
		assertTrue(form.get("company_url"),
				form.get("company_url").matches("预约:" + date + "提交:\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
		// The address field carries the same place and IP as the opening toast.
		assertEquals("地址：北京北京本地IP：127.0.0.1", form.get("url"));
		assertEquals("描述：头痛", form.get("qq"));
	}

	@Test
	public void serverErrorToastsFailure() throws Exception {
		// The switch is set before the screen opens, so the booking request gets an error answer.
		StandInServer.failBooking = true;
		Activity a = openBooking();
		type(a, R.id.et_name, "张三");
		type(a, R.id.et_tel, "13800000000");
		a.findViewById(R.id.tijiao).performClick();
		assertTrue(waitFor(() -> ShadowToast.showedToast("提交失败,请重新提交!")));
		// Exactly one request still reached the server, so the failure toast follows a server
		// error and not an unsent form.
		assertEquals(1, StandInServer.received.size());
	}

	@Test
	public void phoneButtonDials() throws Exception {
		Activity a = openBooking();
		a.findViewById(R.id.telzx).performClick();
		Intent dial = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		// The button opens the dialer rather than placing a call, and ACTION_DIAL needs no call
		// permission.
		assertEquals("tel:01000000000", dial.getDataString());
	}

	@Test
	public void goHospitalClosesItsDialogWhenTheRequestFails() throws Exception {
		Activity a = Robolectric.buildActivity(GoHospital_Activity.class).setup().get();
		assertEquals("来院路线", text(a, R.id.title_item));
		// The loading dialog must have been shown and then closed once the request failed.
		assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing()));
		Dialog d = ShadowDialog.getLatestDialog();
		// The progress bar shows that the closed dialog is the loading one.
		assertNotNull(d.findViewById(R.id.loading_process_dialog_progressBar));
	}

	@Test
	public void consultingLoadsChatWithJavaScript() {
		Activity a = Robolectric.buildActivity(OnlineConsulting_Activity.class).setup().get();
		WebView web = (WebView) a.findViewById(R.id.mWebView);
		// Only the address prefix is checked, and the query string is left free.
		assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("http://swt.zoosnet.net/LR/Chatpre.aspx?"));
		// JavaScript must be enabled on the chat WebView.
		assertTrue(web.getSettings().getJavaScriptEnabled());
	}
}
