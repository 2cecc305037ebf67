/*
 * Close callback for the freed notice; it redraws the main screen's stats through refreshStats.
 */
package com.misaza.modernwar.activity;

import com.misaza.modernwar.view.CloseCallback;

/**
 * After "you are free" is read, the main screen shows the freed player's stats.
 */
final class FreedNoticeListener implements CloseCallback {
	final MainActivity activity;

	FreedNoticeListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClose() {
		activity.refreshStats();
	}
}
