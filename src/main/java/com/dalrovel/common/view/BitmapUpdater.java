package com.dalrovel.common.view;

final class BitmapUpdater implements Runnable {
	
	final TapjoyAdView view;
	
	BitmapUpdater(TapjoyAdView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		// Reads iconBitmap when run, not when posted, so the latest fetch shows.
		view.gameImage.setImageBitmap(view.iconBitmap);
	}
	
	
}; // This lets us update the view on the UI thread
