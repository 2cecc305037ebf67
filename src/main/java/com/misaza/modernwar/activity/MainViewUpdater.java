/*
 * Runnable wrapper that calls hideFingerHint, which does nothing when no finger is shown.
 */
package com.misaza.modernwar.activity;

/**
 * Hides the guide's finger hint.
 */
final class MainViewUpdater implements Runnable {
	final MainActivity activity;

	MainViewUpdater(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.hideFingerHint();
	}
}
