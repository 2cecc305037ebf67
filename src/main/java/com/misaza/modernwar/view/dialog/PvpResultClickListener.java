/*
 * Handles the three clickable views of the PvP result dialog. When the dialog's finishable flag is
 * false, any click only closes the dialog. btn1 starts a fight and sends a capture attack against
 * the opponent. btn2 starts a fight and sends the request chosen by the result's pvpType. All
 * requests share a PvpResultDelegate bound to the dialog. The help icon opens the PvP help alert.
 */
package com.misaza.modernwar.view.dialog;

import android.view.View;

import com.misaza.modernwar.activity.PvpActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.ServerApi;
import com.misaza.modernwar.model.HeroDefinition;
import com.misaza.modernwar.view.AlertDialogView;
import com.dalrovel.common.util.AdSession;
import com.dalrovel.common.view.ClickSoundListener;
import com.heros.worldcampaign.R;

import java.util.ArrayList;

final class PvpResultClickListener extends ClickSoundListener {
	final PvpResultDialogView owner;

	PvpResultClickListener(PvpResultDialogView view) {
		owner = view;
	}

	@Override
	public final void click(View view) {
		// The dialog sets finishable to false for results whose button reads OK, so such a click
		// only closes the dialog and sends nothing.
		if (!owner.finishable) {
			owner.close();
			return;
		}
		int viewId = view.getId();
		PvpResultDelegate delegate = new PvpResultDelegate(owner);
		if (viewId == R.id.btn1) {
			// The fight is started before the request is sent, so the delegate's reply arrives
			// with the fight already running.
			PvpActivity.instance.startFight();
			ServerApi.getInstance().captureAttack(delegate, owner.result.second.id);
		} else if (viewId == R.id.btn2) {
			PvpActivity.instance.startFight();
			// startFight has already run, so a branch that sends nothing must cancel it.
			// pvpTypes 12 and 13 take their targets from AppBase, not from the result.
			switch (owner.result.pvpType) {
			case 1:
				// pvpTypes 1, 2, 3 and 7 all go through attackPlayer and pass the type on as its
				// last argument.
				ServerApi.getInstance().attackPlayer(delegate, owner.result.second.id, 1);
				break;
			case 2:
				ServerApi.getInstance().attackPlayer(delegate, owner.result.second.id, 2);
				break;
			case 5:
				// pvpType 5 sends fightForFree against the same opponent id.
				ServerApi.getInstance().fightForFree(delegate, owner.result.second.id);
				break;
			case 13:
				ServerApi.getInstance().conquerAttack(delegate, AppBase.building.playerId,
						AppBase.building.cityId, AppBase.conquerNationId);
				break;
			case 12:
				ServerApi.getInstance().gloryAttack(delegate,
						AppBase.gloryInfo.playerId, AppBase.gloryInfo.version);
				break;
			case 3:
				ServerApi.getInstance().attackPlayer(delegate, owner.result.second.id,
						3);
				break;
			case 7:
				ServerApi.getInstance().attackPlayer(delegate, owner.result.second.id,
						7);
				break;
			case 4:
				// Without a pending sanction nothing is sent, and the dialog closes with an error.
				if (AppBase.sanction == null) {
					PvpActivity.instance.cancelFight();
					owner.close();
					AdSession.showToast(R.string.common_unknown_error, owner.getContext());
				} else {
					ServerApi.getInstance().sanctionAttack(delegate,
							owner.result.second.id, AppBase.sanction.id);
				}
				break;
			case 6:
				// pvpType 6 needs a chosen hero definition. Without one, the branch cancels and
				// closes with an error, just as case 4 does without a sanction.
				if (AppBase.heroDefinition == null) {
					PvpActivity.instance.cancelFight();
					owner.close();
					AdSession.showToast(R.string.common_unknown_error, owner.getContext());
				} else {
					// Swaps in the matching entry from AppBase.duels so the id and time sent are
					// current. With no match the old object is sent.
					for (HeroDefinition hero : (ArrayList<HeroDefinition>) AppBase.duels) {
						if (hero.id == AppBase.heroDefinition.id) {
							AppBase.heroDefinition = hero;
							break;
						}
					}
					ServerApi.getInstance().duelCity(delegate, owner.result.second.id,
							AppBase.heroDefinition.id, AppBase.heroDefinition.time);
				}
				break;
			default:
				// Any pvpType not listed here cancels the fight that was just started and closes
				// the dialog with an unknown-error toast.
				PvpActivity.instance.cancelFight();
				AdSession.showToast(R.string.common_unknown_error, owner.getContext());
				owner.close();
				break;
			}
		} else if (viewId == R.id.help_img) {
			// The help icon neither starts a fight nor closes the result dialog.
			AdSession.showView(new AlertDialogView(
					R.string.pvp_help,
					owner.getContext()));
		}
	}
}
