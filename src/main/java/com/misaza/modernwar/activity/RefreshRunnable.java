/*
 * Runs each time it is posted, reads the shared static player and writes the new stat values and
 * resume times back into it, so the countdown state lives in PlayerData and not here.
 */
package com.misaza.modernwar.activity;

import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.model.PlayerData;
import com.heros.worldcampaign.R;

/**
 * One second of the hp, energy and stamina recovery: each stat below its maximum counts its
 * resume time down, gains a point at zero and starts the interval again; then the bars show it.
 */
final class RefreshRunnable implements Runnable {
	final MainActivity activity;

	RefreshRunnable(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		PlayerData player = AppBase.player;
		// With no player loaded nothing counts down and the bars are not redrawn.
		if (player == null) {
			return;
		}
		// Because && short-circuits, the pre-decrement runs only while the stat is below its
		// maximum, so a full stat's timer stays frozen. Example: hpResumeTime 1 becomes 0, hp
		// rises by one and the timer restarts at the configured interval.
		if (player.hp < player.maxHp && --player.hpResumeTime <= 0) {
			player.hp++;
			player.hpResumeTime = AppBase.config.hpResumeInterval;
		}
		if (player.energy < player.maxEnergy && --player.energyResumeTime <= 0) {
			player.energy++;
			player.energyResumeTime = AppBase.config.energyResumeInterval;
		}
		if (player.stamina < player.maxStamina && --player.staminaResumeTime <= 0) {
			player.stamina++;
			player.staminaResumeTime = AppBase.config.staminaResumeInterval;
			// Fires only on the tick that brings stamina to its maximum; later ticks skip this
			// block because stamina is no longer below it.
			if (player.stamina == player.maxStamina && AppBase.staminaNotifyEnabled) {
				activity.showNotification(R.string.notify_stamina_full);
			}
		}
		activity.refreshHpEnergyStamina();
	}
}
