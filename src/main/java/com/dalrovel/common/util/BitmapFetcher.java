/*
 * A blocking image download meant for worker threads, returning a decoded Bitmap or null.
 */
package com.dalrovel.common.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.URL;

/**
 * Downloads an image; call it off the UI thread. Returns null when the address is empty, can't
 * be read, or is not an image.
 */
public final class BitmapFetcher {

	public static Bitmap fetch(String address) {
		if (StringUtil.isBlank(address)) {
			return null;
		}
		try {
			InputStream in = new URL(address).openStream();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				// The stream is closed in finally even when decoding fails; decodeStream itself
				// returns null for data it cannot read as an image.
				in.close();
			}
		} catch (Exception e) {
			LogUtil.error("BitmapFetcher", address + ": " + e.getMessage());
			return null;
		}
	}
}
