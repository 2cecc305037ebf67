/*
 * Handles a buy reply started by MissionView.onUnitCardSelected or onAchievementSelected. Exactly
 * one of card and props is set, and that decides which owned count and which arsenal cache success
 * touches. It hides MainActivity's loading screen first whatever the outcome. Success overwrites
 * the player's cash and gold from the reply and redraws the stats. Codes 1 and 2 open the gold or
 * cash prompts, and any other code does nothing more.
 */
package com.misaza.modernwar.view.dialog;

import android.content.Context;

import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.ApiErrorDelegate;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.model.Achievement;
import com.misaza.modernwar.model.UnitCard;
import com.heros.worldcampaign.R;
import com.dalrovel.common.util.AdSession;
import com.dalrovel.common.util.SoundManager;

/**
 * A store purchase of one card or one prop: "ec" 0 takes cash, gold and the owned count from the
 * reply and drops the pack's cached list of that kind; 1 is short of gold, 2 of cash.
 */
final class StoreBuyTask extends ApiErrorDelegate {
	final MissionView view;
	final UnitCard card;
	final Achievement props;

	StoreBuyTask(MissionView view, Context context, UnitCard card, Achievement props) {
		super(context, 0);
		this.view = view;
		this.card = card;
		this.props = props;
	}

	@Override
	public void onSuccess() {
		MainActivity.instance.hideLoading();
		int errorCode = body.optInt("ec");
		if (errorCode == 0) {
			AppBase.player.cashCount = body.optLong("csCnt");
			AppBase.player.gold = body.optInt("gdCnt");
			if (card != null) {
				card.ownCount = body.optInt("owCnt");
				// Clears the arsenal's stored list for this card's type, since the owned count has
				// changed.
				CommandosView.setPackList(card.type, null);
			} else {
				props.ownedCount = body.optInt("owCnt");
				AppBase.packProps = null;
			}
			SoundManager.playEffect(view.getContext(), R.raw.store_buy);
			AdSession.showToast(R.string.common_success, view.getContext());
			view.refreshStats();
		} else if (errorCode == 1) {
			// The gold prompt gets the price of whichever of card or props was being bought.
			MainActivity.instance.showLackOfGold(card != null ? card.price : props.price);
		} else if (errorCode == 2) {
			MainActivity.instance.showNotEnoughCash();
		}
	}
}
