/*
 * A static map shared across the app; clear is synchronized on the class, so it cannot interleave
 * with other synchronized static access.
 */
package com.misaza.modernwar.cache;

import java.util.HashMap;

/**
 * Data kept between screens for the current player, keyed by name; cleared with the game data.
 */
public final class DataCache {

	private static final HashMap<String, Object> entries = new HashMap<String, Object>();

	public static synchronized void clear() {
		entries.clear();
	}
}
