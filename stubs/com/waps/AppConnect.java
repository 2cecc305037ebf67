// Stand-in for the Waps (AppConnect) offer-wall SDK, which can't be had here: there is no
// network, no offers and no points, so every points query answers 0.
package com.waps;

import android.content.Context;
import android.widget.Toast;

public final class AppConnect {

	private static AppConnect instance;

	private AppConnect() {
	}

	/** The one instance, made on first use. The context is not kept. */
	public static synchronized AppConnect getInstance(Context context) {
		if (instance == null) {
			instance = new AppConnect();
		}
		return instance;
	}

	/**
	 * Reports 0 points to the notifier, on the caller's thread, before this returns.
	 */
	public void getPoints(UpdatePointsNotifier notifier) {
		if (notifier != null) {
			notifier.getUpdatePoints("points", 0);
		}
	}

	/**
	 * Opens the offer wall for the given currency. There are no offers here, so the wall says so
	 * and no points are earned.
	 */
	public void showOffers(Context context, String currency) {
		Toast.makeText(context, "No offers available", Toast.LENGTH_SHORT).show();
	}

	/** Releases the SDK at exit: drops the instance, so a later getInstance makes a new one. */
	@Override
	@SuppressWarnings("deprecation")
	public void finalize() {
		synchronized (AppConnect.class) {
			if (instance == this) {
				instance = null;
			}
		}
	}
}
