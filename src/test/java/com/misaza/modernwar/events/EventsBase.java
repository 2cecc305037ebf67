package com.misaza.modernwar.events;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.misaza.modernwar.GameTest;
import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.activity.dialog.DoDailyDialogView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;

/** Helpers for the events, rank and popup tests: dialogs show after a delay, replies come later. */
abstract class EventsBase extends GameTest {

	/** Closing the dialogs stops their countdown timers, which would outlive the test. */
	@After
	public void closeDialogs() {
		MainActivity main = MainActivity.instance;
		if (main != null && main.settingsDialog != null) {
			main.settingsDialog.close();
		}
		if (main != null && main.deathDialog != null) {
			main.deathDialog.dismiss();
		}
	}

	/** Runs the main looper, its clock moving on, until the condition holds. */
	static void await(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	/** The topmost view of the class shown over the activity's content, or null. */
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

	static String text(Activity activity, int id) {
		return text(activity.findViewById(android.R.id.content), id);
	}

	static void tap(Activity activity, int id) {
		tap(activity.findViewById(android.R.id.content), id);
	}

	/** A tap outside a popup's buttons. */
	static void touch(View view) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
	}

	/** Taps the main screen's control and waits for the events dialog. */
	static DoDailyDialogView openEvents(MainActivity main, int control) {
		tap(main, control);
		await(() -> main.settingsDialog != null && main.settingsDialog.getParent() != null);
		return main.settingsDialog;
	}

	/** Row i of the list with that id, once the list has laid it out. */
	static View row(View root, int listId, int i) {
		await(() -> root.findViewById(listId) != null && ((ListView) root.findViewById(listId)).getChildCount() > i);
		return ((ListView) root.findViewById(listId)).getChildAt(i);
	}

	static MainActivity startWith(String folder) {
		reply(folder);
		return startGame();
	}
}
