// Stand-in for the Flurry analytics SDK, which can't be had here: it sends nothing anywhere and
// only counts, in memory, the sessions the activities open and close.
package com.flurry.android;

import android.content.Context;

public final class FlurryAgent {

	private static int openSessions;

	private FlurryAgent() {
	}

	/** Opens a session; calls nest, one per started activity. The key is not used. */
	public static synchronized void onStartSession(Context context, String apiKey) {
		openSessions++;
	}

	/** Closes a session opened by onStartSession; an unmatched call is ignored. */
	public static synchronized void onEndSession(Context context) {
		if (openSessions > 0) {
			openSessions--;
		}
	}
}
