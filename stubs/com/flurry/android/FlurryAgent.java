// Stand-in for the Flurry analytics SDK, which can't be had here: it sends nothing anywhere and
// only counts, in memory, the sessions the activities open and close, the page views and the
// named events logged.
package com.flurry.android;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class FlurryAgent {

	private static int openSessions;
	private static int pageViews;
	private static final Map<String, Integer> events = new HashMap<String, Integer>();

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

	/** Logs a page view (a dialog being shown). */
	public static synchronized void onPageView() {
		pageViews++;
	}

	/** Logs the named event. Called from worker threads too, hence synchronized. */
	public static synchronized void logEvent(String event) {
		Integer count = events.get(event);
		events.put(event, count == null ? 1 : count + 1);
	}
}
