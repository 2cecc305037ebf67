/*
 * Handles the revive-now button of DeathDialog. It checks gold locally before sending a
 * quick-revive request, whose reply ReviveCallback handles.
 */
package com.misaza.modernwar.view;

import android.view.View;

import com.misaza.modernwar.activity.BaseActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.ServerApi;
import com.dalrovel.common.view.ClickSoundListener;

final class ReviveClickListener extends ClickSoundListener {
	final DeathDialog owner;

	ReviveClickListener(DeathDialog deathDialog) {
		this.owner = deathDialog;
	}

	@Override
	public final void click(View view) {
		// Example: gold 40 with a price of 50 shows the lack-of-gold prompt, while gold equal to
		// the price goes ahead.
		if (AppBase.player.gold < AppBase.config.revivePrice) {
			((BaseActivity) owner.getContext()).showLackOfGold(AppBase.config.revivePrice);
		} else {
			((BaseActivity) owner.getContext()).showLoading();
			ServerApi.getInstance().quickRevive(new ReviveCallback(this, owner.getContext()));
		}
	}
}
