/*
 * Each tick lowers the shared recharge countdown by one second while it is above zero, then posts
 * a redraw to the main handler.
 */
package com.misaza.modernwar.view;

import com.misaza.modernwar.app.AppBase;

import java.util.TimerTask;

final class CountdownTask extends TimerTask {
	final RechargeHdView view;

	CountdownTask(RechargeHdView view) {
		this.view = view;
	}

	public void run() {
		if (AppBase.rechargeData.remainSeconds > 0) {
			AppBase.rechargeData.remainSeconds--;
			AppBase.instance.handler.post(new CountdownRefreshRunnable(this));
		}
	}
}
