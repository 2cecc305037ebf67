/*
 * Wraps refreshHpEnergyStamina in a Runnable so the redraw can be posted to a handler instead of
 * being called directly.
 */
package com.misaza.modernwar.activity;

/**
 * Redraws the hp, energy and stamina bars.
 */
final class UpdateRunnable implements Runnable {
	final MainActivity activity;

	UpdateRunnable(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.refreshHpEnergyStamina();
	}
}
