package com.misaza.modernwar.view;

final class CountdownRefreshRunnable implements Runnable {
	final CountdownTask task;

	CountdownRefreshRunnable(CountdownTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		// Only redraws the countdown; remainSeconds is never lowered here.
		task.view.updateRemainTime();
	}
}
