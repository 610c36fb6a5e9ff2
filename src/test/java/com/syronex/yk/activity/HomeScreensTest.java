/*
 * Each test builds a home activity with Robolectric and drives it with clicks, touches, a
 * broadcast or a permission result. It then reads the outcome back through shadows: started
 * intents, pending transition animations, toasts, drawable resource ids, popups and registered
 * receivers. The two home screens share many view ids but differ in where some tiles lead and in
 * the number they call.
 */
package com.syronex.yk.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.obtenex.jfb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {

	/** Clicks each view and checks the screen it opens and the push-left animations. */
	private static void assertOpens(Activity home, Object... idAndClass) {
		// Arguments come in pairs of view id then expected activity class, so i steps by two; an
		// odd count fails when the class is read past the end.
		for (int i = 0; i < idAndClass.length; i += 2) {
			home.findViewById((Integer) idAndClass[i]).performClick();
			// The intent is read right after each click, so it belongs to that click.
			Intent next = shadowOf(home).getNextStartedActivity();
			assertEquals(((Class<?>) idAndClass[i + 1]).getName(), next.getComponent().getClassName());
			// Both animations are checked on every click, so every tile must use the push-left
			// pair.
			assertEquals(R.anim.push_left_in, shadowOf(home).getPendingTransitionEnterAnimationResourceId());
			assertEquals(R.anim.push_left_out, shadowOf(home).getPendingTransitionExitAnimationResourceId());
		}
	}

	private static int iconOf(Activity home, int imageId) {
		// Returns the resource id the image's drawable was created from.
		return shadowOf(((ImageView) home.findViewById(imageId)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void mainTilesAndButtonsOpenTheirScreens() {
		Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Several ids share a target, for example three of them open the consulting screen, so
		// each pair is checked on its own.
		assertOpens(home, R.id.but_zx, OnlineConsulting_Activity.class, R.id.but_ljyy, OnlineBooking_Activity.class,
				R.id.rl_zjdsm, ContentShowActivity.class, R.id.rl_news_center, NewsCenter_Activity.class,
				R.id.rl_qwzj, Authoritative_Expert_Activity.class, R.id.rl_jpks, BoutiqueDepartment_Activity.class,
				R.id.rl_zxzx, OnlineConsulting_Activity.class, R.id.rl_onlin_yy, OnlineBooking_Activity.class,
				R.id.rl_mfgh, OnlineConsulting_Activity.class, R.id.ll_jzzn, Consultation_Activity.class,
				R.id.rl_lylx, Technology_Activity.class);
	}

	@Test
	public void secondHomeTilesOpenTheirScreens() {
		Activity home = Robolectric.buildActivity(MainActivity_2.class).setup().get();
		// The second home adds tiles for special services and questions, and its rl_zjdsm and
		// rl_lylx tiles lead to different screens than on the first home.
		assertOpens(home, R.id.but_zx, OnlineConsulting_Activity.class, R.id.but_ljyy, OnlineBooking_Activity.class,
				R.id.rl_zjdsm, WebShowActivity.class, R.id.rl_news_center, NewsCenter_Activity.class,
				R.id.rl_qwzj, Authoritative_Expert_Activity.class, R.id.rl_jpks, BoutiqueDepartment_Activity.class,
				R.id.rl_tsjs, Technology_Activity.class, R.id.rl_tefw, CharacteristicService_Activity.class,
				R.id.rl_zxzx, OnlineConsulting_Activity.class, R.id.rl_ask, OphthalmicAsk_Activity.class,
				R.id.rl_onlin_yy, OnlineBooking_Activity.class, R.id.rl_mfgh, OnlineConsulting_Activity.class,
				R.id.ll_jzzn, Consultation_Activity.class, R.id.rl_lylx, GoHospital_Activity.class);
	}

	@Test
	public void pressShowsThePressIconAndReleaseTheNormalOne() {
		Activity home = Robolectric.buildActivity(MainActivity_2.class).setup().get();
		View tile = home.findViewById(R.id.rl_tefw);
		assertEquals(R.drawable.menu_fw_icon, iconOf(home, R.id.tefw));
		// A down event inside the tile must switch to the press icon, and the up event must
		// restore the normal one.
		tile.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		assertEquals(R.drawable.menu_fw_icon_press, iconOf(home, R.id.tefw));
		tile.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5, 5, 0));
		assertEquals(R.drawable.menu_fw_icon, iconOf(home, R.id.tefw));
	}

	@Test
	public void bannerTapToastsItsIdAndOpensItsScreen() {
		Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		SliderLayout slider = home.findViewById(R.id.slider);
		// The pager id comes from the slider library's own resources, not from the app's.
		ViewGroup pager = slider.findViewById(com.daimajia.slider.library.R.id.daimajia_slider_viewpager);
		for (int position = 0; position < 4; position++) {
			// Jumps to each of the four banners without animation, then idles the looper so the
			// pager lays out that page.
			slider.setCurrentPosition(position, false);
			shadowOf(Looper.getMainLooper()).idle();
			BaseSliderView banner = slider.getCurrentSlider();
			// The pager also keeps neighbouring pages as children, so the current banner is found
			// by matching its caption to the current slider's description, and only that child is
			// clicked.
			for (int i = 0; i < pager.getChildCount(); i++) {
				TextView caption = pager.getChildAt(i).findViewById(R.id.description);
				if (caption.getText().toString().equals(banner.getDescription())) {
					pager.getChildAt(i).performClick();
				}
			}
			// Each banner carries an id in its bundle, and tapping it must toast that id.
			int id = banner.getBundle().getInt("id");
			assertEquals(String.valueOf(id), ShadowToast.getTextOfLatestToast());
			// Banner id 4 must open the mobile site; any other id opens the consulting screen.
			Class<?> target = id == 4 ? Web3G_Activity.class : OnlineConsulting_Activity.class;
			assertEquals(target.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void phoneRowPopupCallsOpensMobileSiteAndCancels() {
		// CALL_PHONE is granted first, so the call button can start the call without asking.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
		Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		int[] buttons = { R.id.btn_take_photo, R.id.btn_pick_photo, R.id.btn_cancel };
		// The popup is reopened for each button, and every button, cancel included, must close it.
		for (int button : buttons) {
			home.findViewById(R.id.ll_tel).performClick();
			PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
			assertTrue(popup.isShowing());
			popup.getContentView().findViewById(button).performClick();
			assertFalse(popup.isShowing());
		}
		// The latest start comes out first: the mobile site, then the call; cancel started nothing.
		assertEquals(Web3G_Activity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		Intent call = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:01000000000", call.getDataString());
		// No third start exists, so exactly two activities were started in all.
		assertEquals(null, shadowOf(home).getNextStartedActivity());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void callAsksForThePermissionFirstAndCallsOnceGranted() {
		// The two homes call different numbers, given here in the same order.
		Class<?>[] homes = { MainActivity.class, MainActivity_2.class };
		String[] numbers = { "tel:01000000000", "tel:01012345678" };
		for (int i = 0; i < homes.length; i++) {
			// No permission is granted in this test, so the call button must ask for it first.
			Activity home = Robolectric.buildActivity((Class<? extends Activity>) homes[i]).setup().get();
			home.findViewById(R.id.ll_tel).performClick();
			shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
					.findViewById(R.id.btn_take_photo).performClick();
			ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
			assertArrayEquals(new String[] { Manifest.permission.CALL_PHONE }, request.requestedPermissions);
			// The permission request shows up as a started intent with the request-permissions
			// action, and no call was started before the grant.
			assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(home).getNextStartedActivity().getAction());
			assertEquals(null, shadowOf(home).getNextStartedActivity());
			// Reports a grant for the same request code and permissions, after which the call must
			// be placed.
			home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
					new int[] { PackageManager.PERMISSION_GRANTED });
			Intent call = shadowOf(home).getNextStartedActivity();
			assertEquals(Intent.ACTION_CALL, call.getAction());
			assertEquals(numbers[i], call.getDataString());
		}
	}

	@Test
	public void lostNetworkToastsAndClosingUnregistersTheReceiver() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the receiver treat the device as offline.
		shadowOf(manager).setActiveNetworkInfo(null);
		// The broadcast goes through the application, so it reaches receivers the home screen
		// registered at runtime.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.error_network),
				ShadowToast.getTextOfLatestToast());
		// Exactly one receiver is registered for the action while the screen is open.
		assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(
				new Intent(ConnectivityManager.CONNECTIVITY_ACTION)).size());
		// Page statistics run through onPause as the activity closes.
		controller.pause().stop().destroy();
		// None is left after destroy, so closing the screen must unregister its receiver.
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(
				new Intent(ConnectivityManager.CONNECTIVITY_ACTION)).isEmpty());
	}
}
