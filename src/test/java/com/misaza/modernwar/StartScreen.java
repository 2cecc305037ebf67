/*
 * Starts the game from LoadingActivity against GameServer and pumps the main looper until the
 * launcher starts a next activity. If that activity is not MainActivity, it builds it and taps it
 * through. It then builds MainActivity from the resulting intent, prints the stat texts and resume
 * times, and renders the whole window into a 640 by 400 ARGB bitmap. Order matters: the looper
 * must be idle before the texts are read, and the view tree must be measured and laid out before
 * it can be drawn.
 */
package com.misaza.modernwar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.heros.worldcampaign.LoadingActivity;
import com.heros.worldcampaign.R;
import com.misaza.modernwar.activity.MainActivity;
import com.misaza.stub.server.GameServer;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): launches the game from its launcher against the stand-in
 * server, prints the main screen's stats and writes target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h400dp-land-mdpi")
public class StartScreen {

	@Test
	public void start() throws Exception {
		GameServer.start();
		Activity activity = Robolectric.buildActivity(LoadingActivity.class).setup().get();
		// Gives the server replies 20 seconds; each pass runs the posted main-thread work, then
		// sleeps 20 ms so background replies can arrive.
		long end = System.currentTimeMillis() + 20000;
		while (shadowOf(activity).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		// Unlike peek in the loop, get consumes the recorded intent; it is null only when the
		// deadline passed.
		Intent next = shadowOf(activity).getNextStartedActivity();
		// A timeout is reported with the requests GameServer saw and ends the run without failing.
		if (next == null) {
			System.out.println("The game did not start: " + GameServer.requests());
			return;
		}
		// Any other target is built by its class name from the intent, so no compile-time
		// reference to that screen is needed.
		if (!MainActivity.class.getName().equals(next.getComponent().getClassName())) {
			// A new player passes the welcome screen, which a tap closes.
			Class<? extends Activity> welcome = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
			activity = Robolectric.buildActivity(welcome, next).setup().get();
			activity.findViewById(android.R.id.content).performClick();
			next = shadowOf(activity).getNextStartedActivity();
		}
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		// Runs the work MainActivity posted during setup, so the stat views hold their values
		// before they are read.
		shadowOf(Looper.getMainLooper()).idle();
		// names and ids are parallel arrays: entry i of names labels the view ids[i], so both must
		// keep the same order and length.
		String[] names = { "cash", "gold", "hp", "energy", "stamina", "exp", "level" };
		int[] ids = { R.id.cash_count, R.id.gold_count, R.id.hp_value, R.id.energy_value, R.id.stamina_value,
				R.id.exp_value, R.id.level };
		for (int i = 0; i < ids.length; i++) {
			System.out.println(names[i] + ": " + text(main, ids[i]));
		}
		System.out.println("resume: hp " + text(main, R.id.hp_resume_time) + ", energy "
				+ text(main, R.id.energy_resume_time) + ", stamina " + text(main, R.id.stamina_resume_time));
		View root = main.getWindow().getDecorView();
		// Exact 640 by 400 pixels matches the w640dp-h400dp mdpi qualifier, where one dp is one
		// pixel, so the drawing fills the bitmap.
		root.measure(View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 640, 400);
		Bitmap bitmap = Bitmap.createBitmap(640, 400, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File png = new File("target/main-screen.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			// PNG is lossless, so the quality argument 100 has no effect on the output.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot: " + png.getAbsolutePath());
		// Cancels the static timer MainActivity uses, so it does not keep running after the test
		// ends.
		MainActivity.timer.cancel();
	}

	static CharSequence text(Activity activity, int id) {
		// The id must name a TextView in the activity; any other view type fails the cast.
		return ((TextView) activity.findViewById(id)).getText();
	}
}
