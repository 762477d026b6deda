package com.lordevia.kidselearningproject;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * Starts the app in Robolectric, its host here, as Android would: MainActivity first, then a click
 * on each view id named in -Dtaps (comma-separated), following any activity the click starts.
 * Draws the last screen to target/screen.png and prints its activity's class.
 * Run: mvn -q test -Dtest=Launcher -Dtaps=animal,learnanimal
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

	@Test
	public void launch() throws Exception {
		// Robolectric's MediaPlayer stands in for the device's audio.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		Activity current = Robolectric.buildActivity(MainActivity.class).setup().get();
		Bitmap screen = Bitmap.createBitmap(current.getWindow().getDecorView().getWidth(),
				current.getWindow().getDecorView().getHeight(), Bitmap.Config.ARGB_8888);
		settle(current, screen);
		for (String tap : System.getProperty("taps", "").split(",")) {
			if (tap.isEmpty()) {
				continue;
			}
			int id = current.getResources().getIdentifier(tap, "id", current.getPackageName());
			current.findViewById(id).performClick();
			Intent next = shadowOf(current).getNextStartedActivity();
			if (next != null) {
				current = Robolectric.buildActivity(
						Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class),
						next).setup().get();
			}
			settle(current, screen);
		}
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println(current.getClass().getName());
	}

	/**
	 * Lets three seconds pass as a device's display would, a frame every 16 ms drawing the whole
	 * screen, so that the screens' animations run.
	 */
	private static void settle(Activity activity, Bitmap screen) {
		View decor = activity.getWindow().getDecorView();
		for (int i = 0; i < 190; i++) {
			ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
			// The frame's time, which a device's display sets before it draws.
			ReflectionHelpers.setField(ReflectionHelpers.getField(decor, "mAttachInfo"),
					"mDrawingTime", SystemClock.uptimeMillis());
			screen.eraseColor(0);
			decor.draw(new Canvas(screen));
		}
	}
}
