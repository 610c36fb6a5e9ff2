/*
 * Checks that two images on the guidance screen open the hospital-route screen and the map route
 * screen.
 */
package com.syronex.yk.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.amap.map3d.demo.route.RouteActivity;
import com.obtenex.jfb.R;

@RunWith(RobolectricTestRunner.class)
public class ConsultationTest {

	@Test
	public void imagesOpenRouteScreens() {
		Consultation_Activity a = Robolectric.buildActivity(Consultation_Activity.class).setup().get();
		a.findViewById(R.id.lx_zn).performClick();
		// Each check reads the started intent right after its own click, so it sees the intent
		// that click started.
		assertEquals(GoHospital_Activity.class.getName(),
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		a.findViewById(R.id.iv_findway).performClick();
		assertEquals(RouteActivity.class.getName(),
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}
}
