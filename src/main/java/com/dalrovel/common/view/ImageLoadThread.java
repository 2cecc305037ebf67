/*
 * Fetches the ad's icon on a background thread and stores it in the view's iconBitmap. When a
 * bitmap comes back, it posts the view's imageUpdater to the view's handler.
 */
package com.dalrovel.common.view;

import com.tapjoy.o;
import com.dalrovel.common.util.BitmapFetcher;
import com.dalrovel.common.util.LogUtil;

final class ImageLoadThread extends Thread {
	
	final TapjoyAdView view;
	private final o ad;

	ImageLoadThread(TapjoyAdView view, o ad) {
		this.view = view;
		this.ad = ad;
	}

	@Override
	public final void run() {
		LogUtil.debug("TapjoyGuanggaoView",this.ad.f);
		// A null result also overwrites iconBitmap, but nothing is posted.
		view.iconBitmap = BitmapFetcher.fetch(ad.f);
		if (view.iconBitmap != null) {
			view.handler.post(view.imageUpdater);
		}

	}
}; // Load image in a thread
