/*
 * Handles the glory challenge button. It ignores taps while a PvP fight is flagged and rejects
 * challenging oneself. A player short of the cost is sent to buy gold; otherwise the gloryAttack
 * request starts.
 */
package com.misaza.modernwar.view.dialog;

import android.view.View;

import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.activity.PvpActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.ServerApi;
import com.heros.worldcampaign.R;
import com.dalrovel.common.util.AdSession;
import com.dalrovel.common.view.ClickSoundListener;

final class ChallengeClickListener extends ClickSoundListener {
	final GloryDialogView dialog;

	ChallengeClickListener(GloryDialogView dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void click(View view) {
		// ChallengeRequest sets this flag when the fight opens, so taps made during a fight do
		// nothing.
		if (PvpActivity.fighting) {
			return;
		}
		int playerId = AppBase.instance.getPlayerId();

		// gloryInfo.playerId holds the holder's id, and the player cannot challenge themselves.
		if (playerId == AppBase.gloryInfo.playerId) {
			AdSession.showToast(R.string.glory_cannt_attack_self,
					dialog.getContext());
		} else if (AppBase.player.gold < AppBase.config.gloryChallengeCost) {
			MainActivity.instance
					.showLackOfGold(AppBase.config.gloryChallengeCost);
		} else {
			MainActivity.instance.showLoading();
			// Sends the holder id and the version field; ChallengeRequest hides the loading view.
			ServerApi.getInstance().gloryAttack(
					new ChallengeRequest(this, dialog.getContext()),
					AppBase.gloryInfo.playerId,
					AppBase.gloryInfo.version);
		}
	}
}
