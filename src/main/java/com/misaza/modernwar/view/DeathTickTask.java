/*
 * On each timer tick, lowers the player's reviveSeconds on the timer's thread. It then posts the
 * dialog's refresh runnable to AppBase's handler, which updates the display.
 */
package com.misaza.modernwar.view;

import com.misaza.modernwar.app.AppBase;

import java.util.TimerTask;

final class DeathTickTask extends TimerTask {
	final DeathDialog	owner;

	DeathTickTask(DeathDialog deathDialog) {
		this.owner = deathDialog;
	}

	@Override
	public final void run() {
		AppBase.player.reviveSeconds--;
		AppBase.instance.handler.post(owner.refreshTask);
	}
}
