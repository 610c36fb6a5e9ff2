/*
 * The package manager lists the launcher entries, and each entry's activity is built with
 * Robolectric. Its main looper is then run for a while, its visible texts are printed and its
 * decor view is drawn into a PNG. Native graphics mode is what makes that drawing produce real
 * pixels.
 */
package com.syronex.yk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

/**
 * Starts the app as a launcher would: every MAIN/LAUNCHER activity of the manifest is taken
 * through create, start and resume; its texts are printed and its window is written to
 * target/screens/NAME.png. Run with: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(context.getPackageName());
		// setPackage limits the query to this app's own activities.
		List<ResolveInfo> entries = context.getPackageManager().queryIntentActivities(launcher, 0);
		File dir = new File("target/screens");
		// mkdirs does nothing if the folder already exists.
		dir.mkdirs();
		for (ResolveInfo entry : entries) {
			Class<? extends Activity> cls = Class.forName(entry.activityInfo.name).asSubclass(Activity.class);
			Activity activity = Robolectric.buildActivity(cls).setup().get();
			// Ten rounds of a real 50 ms sleep plus 100 ms of looper time, about one second of
			// simulated time, let background work and posted tasks finish before the capture.
			for (int i = 0; i < 10; i++) {
				Thread.sleep(50);
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			}
			View root = activity.getWindow().getDecorView();
			System.out.println("== " + cls.getSimpleName());
			printTexts(root);
			// The bitmap takes the decor view's laid-out size, and createBitmap throws if either
			// side is zero.
			Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bitmap));
			File file = new File(dir, cls.getSimpleName() + ".png");
			try (FileOutputStream out = new FileOutputStream(file)) {
				// PNG is lossless, so the quality value of 100 has no effect.
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("   screen: " + file);
		}
	}

	private static void printTexts(View view) {
		// Prints only shown TextViews with non-empty text; buttons and edit fields are TextView
		// subclasses, so they are included.
		if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
			System.out.println("   " + ((TextView) view).getText());
		}
		// Recurses depth-first, so texts print in view-tree order.
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
