/*
 * Each timer run posts the activity's refreshRunnable to the activity's handler and does no other
 * work on the timer's thread.
 */
package com.misaza.modernwar.activity;

import java.util.TimerTask;

/**
 * Runs every second on the timer's thread and hands the countdown to the main thread.
 */
final class StaminaTickTask extends TimerTask {
	final MainActivity activity;

	StaminaTickTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.handler.post(activity.refreshRunnable);
	}
}
