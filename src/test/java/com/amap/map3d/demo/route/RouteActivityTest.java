/*
 * Robolectric tests for the route screen. It should open with two markers and a drive result, and
 * switching to bus and then walk should highlight each icon in turn and show a longer time each
 * time.
 */
package com.amap.map3d.demo.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.obtenex.jfb.R;

@RunWith(RobolectricTestRunner.class)
public class RouteActivityTest {

	private static int minutes(Activity a) {
		// Runs pending main-looper tasks so the asynchronous route answer reaches the text view
		// before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		String text = ((TextView) a.findViewById(R.id.firstline)).getText().toString();
		// Strips every non-digit from the duration line, so "时长：26分钟" yields 26.
		return Integer.parseInt(text.replaceAll("\\D", ""));
	}

	private static int icon(Activity a, int id) {
		// Reads back the drawable resource the icon was last set from.
		return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void opensWithPointsAndDrivingRoute() {
		Activity a = Robolectric.buildActivity(RouteActivity.class).setup().get();
		assertEquals(2, ((MapView) a.findViewById(R.id.route_map)).getMap().getMapScreenMarkers().size());
		assertTrue(minutes(a) > 0);
		assertTrue(((TextView) a.findViewById(R.id.secondline)).getText().toString().contains("公里"));
		assertEquals(R.drawable.route_drive_select, icon(a, R.id.route_drive));
	}

	@Test
	public void busAndWalkShowTheirAnswer() {
		Activity a = Robolectric.buildActivity(RouteActivity.class).setup().get();
		int drive = minutes(a);
		a.findViewById(R.id.route_bus).performClick();
		int bus = minutes(a);
		assertEquals(R.drawable.route_bus_select, icon(a, R.id.route_bus));
		a.findViewById(R.id.route_walk).performClick();
		// Each mode must take longer than the one before: walk longer than bus, and bus longer
		// than drive.
		assertTrue(minutes(a) > bus && bus > drive);
		assertEquals(R.drawable.route_walk_select, icon(a, R.id.route_walk));
		assertEquals(R.drawable.route_drive_normal, icon(a, R.id.route_drive));
	}
}
