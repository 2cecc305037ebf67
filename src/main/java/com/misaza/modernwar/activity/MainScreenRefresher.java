/*
 * Runnable wrapper that calls MainActivity.refreshStats when run.
 */
package com.misaza.modernwar.activity;

/**
 * Shows the player's current stats on the main screen.
 */
final class MainScreenRefresher implements Runnable {
	final MainActivity activity;

	MainScreenRefresher(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.refreshStats();
	}
}
