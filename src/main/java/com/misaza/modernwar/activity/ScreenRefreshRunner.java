/*
 * When run, it only calls showFreeIcon on the main activity it was built with; the caller decides
 * when to post it.
 */
package com.misaza.modernwar.activity;

/**
 * Starts the free-gold icon's animation once the icon is on screen.
 */
final class ScreenRefreshRunner implements Runnable {
	final MainActivity activity;

	ScreenRefreshRunner(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.showFreeIcon();
	}
}
