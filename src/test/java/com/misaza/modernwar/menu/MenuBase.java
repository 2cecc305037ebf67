/*
 * Shared helpers for the menu tests. Each helper taps or asks for something and then waits for the
 * view, list row or content child to appear, because dialogs show after a delay and replies come
 * later. open accepts either an activity or a view as its root; an activity is resolved to its
 * content view before the tap.
 */
package com.misaza.modernwar.menu;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.misaza.modernwar.GameTest;
import com.misaza.modernwar.view.dialog.BaseDialogView;

import java.util.function.Supplier;

/** Helpers: dialogs show 400 ms after their control is tapped, replies come later. */
abstract class MenuBase extends GameTest {

	/** Taps the control and waits until the view the supplier names is shown. */
	static <T extends View> T open(Object root, int control, Supplier<T> shown) {
		tap(root instanceof Activity ? ((Activity) root).findViewById(android.R.id.content) : (View) root, control);
		// A non-null field is not enough: the dialog must also be attached to a parent, which
		// happens only after the delay.
		waitFor(() -> shown.get() != null && shown.get().getParent() != null);
		return shown.get();
	}

	static void type(View root, int id, String text) {
		((EditText) root.findViewById(id)).setText(text);
	}

	/** Row i of the list, once the list has laid it out. */
	static View row(ListView list, int i) {
		// ListView lays its rows out lazily, so row i exists only once the child count exceeds i.
		waitFor(() -> list.getChildCount() > i);
		return list.getChildAt(i);
	}

	/** The list a dialog shows in its content area, once it is there. */
	static ListView shownList(BaseDialogView dialog) {
		// The dialog's content area fills after its reply, so the wait holds until its first child
		// is a ListView.
		waitFor(() -> dialog.contentLayout.getChildAt(0) instanceof ListView);
		return (ListView) dialog.contentLayout.getChildAt(0);
	}

	/** The tab (1 first) of a dialog's tab bar. */
	static void tab(View dialog, int tabId) {
		// The id is passed straight to findViewById, so the tab bars give their tabs the ids 1, 2,
		// 3 in order.
		dialog.findViewById(tabId).performClick();
	}

}
