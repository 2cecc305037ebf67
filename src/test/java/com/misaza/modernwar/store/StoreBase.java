package com.misaza.modernwar.store;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.misaza.modernwar.GameTest;
import com.misaza.modernwar.app.AppBase;
import com.misaza.stub.server.GameServer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;

/** Helpers for the missions, store, arsenal and commandos tests: dialogs show after 400 ms. */
abstract class StoreBase extends GameTest {

	/** resetGameData keeps the mission cache, which a test's own replies must not meet. */
	@Before
	public void dropMissionCache() {
		AppBase.missionGroups = null;
		AppBase.missionIdsByTab = null;
	}

	/** Runs the main looper, its clock moving on, until the condition holds. */
	static void await(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Waits for a request whose path starts with the prefix. */
	static GameServer.Request request(String prefix) {
		await(() -> GameServer.lastRequest(prefix) != null);
		return GameServer.lastRequest(prefix);
	}

	/** The topmost view of the class over the activity's content, or null. */
	static <T extends View> T overlay(Activity activity, Class<T> type) {
		ViewGroup content = activity.findViewById(android.R.id.content);
		for (int i = content.getChildCount() - 1; i >= 0; i--) {
			if (type.isInstance(content.getChildAt(i))) {
				return type.cast(content.getChildAt(i));
			}
		}
		return null;
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	static void tap(View root, int id) {
		root.findViewById(id).performClick();
	}

	static void tap(Activity activity, int id) {
		tap(activity.getWindow().getDecorView(), id);
	}

	static String text(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	/** Child i of the layout with that id, once the layout is shown and has it. */
	static View child(View root, int id, int i) {
		await(() -> root.findViewById(id) != null && count(root, id) > i);
		return ((ViewGroup) root.findViewById(id)).getChildAt(i);
	}

	static int count(View root, int id) {
		return ((ViewGroup) root.findViewById(id)).getChildCount();
	}
}
