/*
 * Runs DeathDialog.refreshCountdown; DeathTickTask posts the dialog's single instance once per
 * tick.
 */
package com.misaza.modernwar.view;

final class DeathTickRunnable implements Runnable {
	final DeathDialog owner;

	DeathTickRunnable(DeathDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.refreshCountdown();
	}
}
