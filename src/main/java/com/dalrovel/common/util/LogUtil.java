/*
 * Forwards to the platform log at debug, info, warning and error level under the caller's tag.
 */
package com.dalrovel.common.util;

import android.util.Log;

/**
 * Thin wrapper over android.util.Log; a null message is logged as "null".
 */
public final class LogUtil {

	public static void debug(String tag, String message) {
		Log.d(tag, String.valueOf(message));
	}

	public static void info(String tag, String message) {
		Log.i(tag, String.valueOf(message));
	}

	public static void warn(String tag, String message) {
		Log.w(tag, String.valueOf(message));
	}

	public static void error(String tag, String message) {
		Log.e(tag, String.valueOf(message));
	}

	public static void logException(String tag, String message, Throwable t) {
		// Passing the Throwable makes the platform append its stack trace to the entry.
		Log.e(tag, String.valueOf(message), t);
	}
}
