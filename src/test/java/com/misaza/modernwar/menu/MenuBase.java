package com.misaza.modernwar.menu;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.misaza.modernwar.GameTest;
import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.view.dialog.BaseDialogView;

import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

/** Helpers: dialogs show 400 ms after their control is tapped, replies come later. */
abstract class MenuBase extends GameTest {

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

	/** Taps the control and waits until the view the supplier names is shown. */
	static <T extends View> T open(Object root, int control, Supplier<T> shown) {
		tap(root instanceof Activity ? ((Activity) root).findViewById(android.R.id.content) : (View) root, control);
		await(() -> shown.get() != null && shown.get().getParent() != null);
		return shown.get();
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

	static void tap(Activity activity, int id) {
		tap(activity.findViewById(android.R.id.content), id);
	}

	static String text(Activity activity, int id) {
		return text(activity.findViewById(android.R.id.content), id);
	}

	static void type(View root, int id, String text) {
		((EditText) root.findViewById(id)).setText(text);
	}

	/** Row i of the list, once the list has laid it out. */
	static View row(ListView list, int i) {
		await(() -> list.getChildCount() > i);
		return list.getChildAt(i);
	}

	/** The list a dialog shows in its content area, once it is there. */
	static ListView shownList(BaseDialogView dialog) {
		await(() -> dialog.contentLayout.getChildAt(0) instanceof ListView);
		return (ListView) dialog.contentLayout.getChildAt(0);
	}

	/** The tab (1 first) of a dialog's tab bar. */
	static void tab(View dialog, int tabId) {
		dialog.findViewById(tabId).performClick();
	}

	static MainActivity startWith(String folder) {
		reply(folder);
		return startGame();
	}
}
