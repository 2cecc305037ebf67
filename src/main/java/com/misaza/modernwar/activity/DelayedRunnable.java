/*
 * Main-thread task that calls two static MainActivity set-up methods in turn.
 */
package com.misaza.modernwar.activity;

/**
 * Connects the offer wall and the payment SDK on the main thread once the screen is up.
 */
final class DelayedRunnable implements Runnable {
	final MainActivity activity;

	DelayedRunnable(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// The offer wall connects before the payment SDK is set up.
		MainActivity.connectTapjoy(activity);
		MainActivity.initPayment(activity);
	}
}
