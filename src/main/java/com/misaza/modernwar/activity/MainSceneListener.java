/*
 * One click handler, shared by the main screen's controls, that dispatches on the view id to a
 * MainActivity method. Several ids share a target. The stat bars go through fill, which chooses
 * between a tip and the fill dialog. Unknown ids fall to default and do nothing.
 */
package com.misaza.modernwar.activity;

import android.view.View;

import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.view.RateView;
import com.heros.worldcampaign.R;
import com.dalrovel.common.view.ClickSoundListener;

/**
 * The main screen's controls: each opens the screen it stands for.
 */
final class MainSceneListener extends ClickSoundListener {
	final MainActivity activity;

	MainSceneListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void click(View view) {
		switch (view.getId()) {
		// Both the plus sign and the gold count open the add-funds view.
		case R.id.main_plus:
		case R.id.gold_count:
			activity.showAddFundView();
			break;
		case R.id.cash_count:
			activity.showVaultView();
			break;
		case R.id.main_menu_img:
			activity.showMenuDialogView();
			break;
		case R.id.main_mission_img:
			activity.showMissionView();
			break;
		case R.id.main_shop_img:
			activity.showStoreView();
			break;
		case R.id.main_social_img:
			activity.showSocialView();
			break;
		case R.id.main_rivals_img:
			activity.showBattleView();
			break;
		case R.id.main_arsenal_img:
			activity.showPackView();
			break;
		case R.id.main_commandos_img:
			activity.showCommandosView();
			break;
		// Ids and targets do not always match by name: this one opens showArsenalView,
		// main_battlefield_img opens showMenuView and main_rank opens showShopView.
		case R.id.main_sanctions_img:
			activity.showArsenalView();
			break;
		case R.id.main_battlefield_img:
			activity.showMenuView();
			break;
		case R.id.main_vault_img:
			activity.showVaultView();
			break;
		case R.id.main_glory_img:
			activity.showGloryDialogView();
			break;
		case R.id.main_daily_img:
			activity.showDailyDialog();
			break;
		case R.id.main_conquer_img:
			activity.showConquerDialog();
			break;
		case R.id.main_rank:
			activity.showShopView();
			break;
		case R.id.main_accept_rank:
			activity.acceptRank();
			break;
		case R.id.main_rate:
			new RateView(activity);
			break;
		// All three free-gold controls open the offer wall with the same configured offer.
		case R.id.main_free:
		case R.id.main_sponsor_free:
		case R.id.main_freeexp_img:
			activity.showOffers(AppBase.config.freeGoldOffer);
			break;
		case R.id.main_new_tip1:
			// The first tip shows spare skill points when there are any, else the news.
			if (AppBase.player.skillPoints > 0) {
				activity.showProfile(2);
			} else {
				activity.showNotice(0);
			}
			break;
		case R.id.main_new_tip2:
			activity.showNotice(0);
			break;
		case R.id.hp_pbar_img:
			// The first argument is the stat type that fill uses: 1 energy, 3 stamina, 4 health.
			fill(4, AppBase.player.hp, AppBase.player.maxHp);
			break;
		case R.id.energy_pbar_img:
			fill(1, AppBase.player.energy, AppBase.player.maxEnergy);
			break;
		case R.id.stamina_pbar_img:
			fill(3, AppBase.player.stamina, AppBase.player.maxStamina);
			break;
		case R.id.exp_pbar_img:
			activity.showProfile(1);
			break;
		default:
			break;
		}
	}

	/** A full stat only says so; otherwise the fill dialog opens. */
	private void fill(int type, int value, int max) {
		// A value at or above the maximum counts as full: stamina 10 of 10 gives the stamina tip,
		// while 7 of 10 opens the fill dialog.
		if (value >= max) {
			// Any type other than 1 or 3 gets the health message.
			activity.showTip(type == 1 ? R.string.common_fill_energy_already_full
					: type == 3 ? R.string.common_fill_stamina_already_Full : R.string.common_fill_health_already_Full);
		} else {
			activity.showFillDialog(type, 0, null);
		}
	}
}
