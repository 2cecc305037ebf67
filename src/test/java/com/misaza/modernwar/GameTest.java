/*
 * Base for the app's Robolectric tests. A GameServer started once per class answers ServerApi, and
 * each test begins with reset statics and the default reply folder. Tests start the game through
 * LoadingActivity into MainActivity, drive it with tap, read it with text and overlay, and sync
 * with waitFor. waitFor pumps the main looper while replies arrive from ServerApi's executor.
 * After each test, pending replies are delivered and MainActivity's timer is cancelled so nothing
 * spills into the next test.
 */
package com.misaza.modernwar;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.heros.worldcampaign.LoadingActivity;
import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.GameConfig;
import com.misaza.modernwar.app.ServerApi;
import com.dalrovel.common.net.ApiClient;
import com.misaza.stub.server.GameServer;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs the app under Robolectric against the stand-in game server. Each test starts with the
 * default replies; reply(name) points the server at a folder of src/test/resources/server.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {

	@BeforeClass
	public static void startServer() {
		GameServer.start();
	}

	@Before
	public void resetServer() {
		// null selects the default replies, and clearRequests forgets what the previous test sent.
		GameServer.setDataDir(null);
		GameServer.clearRequests();
		// The app keeps its state in statics, which outlive a test.
		AppBase.resetGameData();
		AppBase.player = null;
		AppBase.config = new GameConfig();
		AppBase.rechargeData = null;
		AppBase.gloryInfo = null;
		AppBase.conquerItemPacks.clear();
		// Without this, dialogs and tasks would still reach the previous test's activity through
		// MainActivity.instance.
		MainActivity.instance = null;
	}

	/** Replies still on their way are handed over now, so none reaches the next test. */
	@After
	public void finishReplies() throws Exception {
		// The executor field is declared on ApiClient and read by reflection from the ServerApi
		// singleton.
		Field field = ApiClient.class.getDeclaredField("executor");
		field.setAccessible(true);
		ExecutorService requests = (ExecutorService) field.get(ServerApi.getInstance());
		if (requests != null) {
			// After shutdown, waiting up to 10 seconds and then idling the main looper runs the
			// replies already on their way.
			ServerApi.getInstance().shutdown();
			requests.awaitTermination(10, TimeUnit.SECONDS);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	@After
	public void stopTimer() {
		if (MainActivity.timer != null) {
			// The static timer would otherwise keep running into later tests.
			MainActivity.timer.cancel();
			MainActivity.timer = null;
		}
	}

	/** Starts the game as the returning player 10001 and returns the main screen. */
	protected static MainActivity startGame() {
		// The player id is set before LoadingActivity is built. The intent that activity starts is
		// then used to build MainActivity, so MainActivity gets whatever LoadingActivity put into
		// it.
		AppBase.instance.setPlayerId(10001);
		return Robolectric.buildActivity(MainActivity.class, next(
				Robolectric.buildActivity(LoadingActivity.class).setup().get())).setup().get();
	}

	/** Waits until the activity starts another one and returns that one's intent. */
	protected static Intent next(Activity activity) {
		// peek leaves the intent queued, and the get that follows takes it off.
		waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		return shadowOf(activity).getNextStartedActivity();
	}

	protected static void reply(String folder) {
		// The path is relative, so it resolves against the working directory the tests run in.
		GameServer.setDataDir(new File("src/test/resources/server/" + folder));
	}

	/**
	 * Runs the main looper, its clock moving on (dialogs show 400 ms after their control is
	 * tapped), until the condition holds; fails after ten seconds.
	 */
	protected static void waitFor(BooleanSupplier condition) {
		// The ten-second limit counts real time, while each pass moves the looper's clock by 100
		// ms.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			try {
				// The short real sleep gives background threads time to post their replies.
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		// One more 100 ms step lets work posted as the condition became true run before the caller
		// checks.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	/** The topmost view of the class shown over the activity's content, or null. */
	protected static <T extends View> T overlay(Activity activity, Class<T> type) {
		ViewGroup content = activity.findViewById(android.R.id.content);
		// Searches from the last child, which is drawn on top, so the newest overlay of that class
		// is returned.
		for (int i = content.getChildCount() - 1; i >= 0; i--) {
			if (type.isInstance(content.getChildAt(i))) {
				return type.cast(content.getChildAt(i));
			}
		}
		return null;
	}

	protected static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	protected static String text(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	protected static void tap(View root, int id) {
		// performClick runs the view's click listener directly, without touch events.
		root.findViewById(id).performClick();
	}

	protected static void tap(Activity activity, int id) {
		tap(activity.getWindow().getDecorView(), id);
	}

	/**
	 * Shorthand for reply(folder) then startGame, so startup already sees that folder's replies.
	 */
	protected static MainActivity startWith(String folder) {
		reply(folder);
		return startGame();
	}
}
