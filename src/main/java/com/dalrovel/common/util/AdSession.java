/*
 * Static helpers that attach views to an activity's content and detach them, plus toast shortcuts.
 */
package com.dalrovel.common.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

/**
 * Shows the game's overlays (dialogs, popups, tips) on top of the activity that owns them, and
 * short toast messages.
 */
public final class AdSession {

	/**
	 * Adds the view over the whole content area of the activity it was made with and gives it the
	 * focus, so it gets the back key. A view already shown is left where it is.
	 */
	public static void showView(View view) {
		// Adding a view that already has a parent would throw, and only an Activity can take a
		// content view, so both cases return quietly.
		if (view.getParent() != null || !(view.getContext() instanceof Activity)) {
			return;
		}
		((Activity) view.getContext()).addContentView(view, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		view.setFocusable(true);
		view.setFocusableInTouchMode(true);
		view.requestFocus();
	}

	public static void removeView(View view) {
		// A view not attached to a ViewGroup is left alone, so calling this twice is harmless.
		if (view.getParent() instanceof ViewGroup) {
			((ViewGroup) view.getParent()).removeView(view);
		}
	}

	public static void showToast(int messageId, Context context) {
		Toast.makeText(context, messageId, Toast.LENGTH_SHORT).show();
	}

	public static void showToast(String message, Context context) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}
}
