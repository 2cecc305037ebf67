/*
 * Shared base for the events, rank and popup tests. It closes the daily and death dialogs of
 * MainActivity.instance after each test. It also gives these tests three helpers: a bare touch,
 * opening the events dialog, and waiting for a list row that has been laid out.
 */
package com.misaza.modernwar.events;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.misaza.modernwar.GameTest;
import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.activity.dialog.DoDailyDialogView;

import org.junit.After;

/** Helpers for the events, rank and popup tests: dialogs show after a delay, replies come later. */
abstract class EventsBase extends GameTest {

	/** Closing the dialogs stops their countdown timers, which would outlive the test. */
	@After
	public void closeDialogs() {
		// instance is static and stays null when a test never started MainActivity, so each dialog
		// is checked before it is closed.
		MainActivity main = MainActivity.instance;
		if (main != null && main.dailyDialog != null) {
			main.dailyDialog.close();
		}
		if (main != null && main.deathDialog != null) {
			main.deathDialog.dismiss();
		}
	}

	/** A tap outside a popup's buttons. */
	static void touch(View view) {
		// Sends a single ACTION_UP at the view's top-left (x 0, y 0) with down and event times of
		// 0, which reaches the view's own touch handling rather than a child button.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
	}

	/** Taps the main screen's control and waits for the events dialog. */
	static DoDailyDialogView openEvents(MainActivity main, int control) {
		tap(main, control);
		// The dialog is created and attached after a delay, so the helper waits for both the field
		// and a parent.
		waitFor(() -> main.dailyDialog != null && main.dailyDialog.getParent() != null);
		return main.dailyDialog;
	}

	/** Row i of the list with that id, once the list has laid it out. */
	static View row(View root, int listId, int i) {
		// getChildAt counts only rows the ListView has laid out, so the helper waits until the
		// list exists and holds more than i children.
		waitFor(() -> root.findViewById(listId) != null && ((ListView) root.findViewById(listId)).getChildCount() > i);
		return ((ListView) root.findViewById(listId)).getChildAt(i);
	}

}
