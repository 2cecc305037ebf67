// Stand-in for the Flurry analytics SDK's event logger (obfuscated as f), which can't be had here:
// it sends nothing anywhere and only counts, in memory, the page views and named events logged.
package com.flurry.android;

import java.util.HashMap;
import java.util.Map;

public final class f {

	private static int pageViews;
	private static final Map<String, Integer> events = new HashMap<String, Integer>();

	private f() {
	}

	/** Logs a page view (a dialog being shown). */
	public static synchronized void a() {
		pageViews++;
	}

	/** Logs the named event. Called from worker threads too, hence synchronized. */
	public static synchronized void a(String event) {
		Integer count = events.get(event);
		events.put(event, count == null ? 1 : count + 1);
	}
}
