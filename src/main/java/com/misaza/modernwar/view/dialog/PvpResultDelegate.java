/*
 * Parses a PVP reply, updates shared AppBase state and then picks which dialog follows. For some
 * pvp types a duel list or a conquer item pack is stored first. The death state is checked next: 2
 * or 1 shows an error, and any other value applies glory info. After that, a nonzero error code
 * shows an alert, and zero shows the result dialog and starts the versus animation. Both alert
 * close callbacks close the result view.
 */
package com.misaza.modernwar.view.dialog;

import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.activity.PvpActivity;
import com.misaza.modernwar.app.ApiErrorDelegate;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.JsonParser;
import com.misaza.modernwar.model.PurchaseInfo;
import com.misaza.modernwar.view.AlertDialogView;
import com.heros.worldcampaign.R;
import com.dalrovel.common.util.AdSession;

import java.util.ArrayList;

/**
 * Handles the server reply to a PVP request. The parsed result is kept globally in
 * AppBase.pvpResult.
 */
final class PvpResultDelegate extends ApiErrorDelegate {
	public PvpResultDelegate(PvpResultDialogView view) {
		super(view.getContext(), 0);
		this.view = view;
	}
	
	@Override
	public void onSuccess() {
		AppBase.pvpResult = JsonParser.parseBattleResult(body.optJSONObject("pvpResult"));
		// Loading is hidden before the null check, so a reply that fails to parse still clears it.
		PvpActivity.instance.hideLoading();
		if(AppBase.pvpResult == null) {
			AdSession.showToast(R.string.common_unknown_error, view.getContext());
			return;
		}
		
		// For pvp type 6, the duel list is replaced only when the error code is 0 or 4 and the
		// reply holds at least one duel. An empty or missing list keeps the old AppBase.duels.
		if(AppBase.pvpResult.pvpType == 6 && (AppBase.pvpResult.errorCode == 0 || AppBase.pvpResult.errorCode == 4)) {
			ArrayList nextDuelList = JsonParser.parseHeroDefinitions(body.optJSONArray("duelList"));
			if(nextDuelList != null && nextDuelList.size() > 0) {
				AppBase.duels = nextDuelList;
			}
		}
		if(AppBase.pvpResult.pvpType == 13) {
			PurchaseInfo itemPack = JsonParser.parseConquerItemPack(body.optJSONObject("conquerPlayerItemPack"));
			if(itemPack != null) {
				// The pack is keyed by the nation id of MainActivity's conquer dialog, so that
				// dialog must exist when a type 13 reply arrives.
				AppBase.conquerItemPacks.put(new Integer(MainActivity.instance.conquerNationDialog.getNationId()), itemPack);
			}
		}
		if(AppBase.pvpResult.deathState == 2) {
			AdSession.showView(new AlertDialogView(R.string.pvp_error_tip_other_death, view.getContext(), new OtherDeathCloseListener(this)));
		} else if(AppBase.pvpResult.deathState == 1) {
			PvpActivity.instance.showErrorDialog();
		} else {
			JsonParser.applyGloryInfo(body.optJSONObject("gloryInfoVO"));
			// A code without its own case, such as 1, keeps the other-weak message. Code 7 returns
			// without showing anything.
			if(AppBase.pvpResult.errorCode > 0) {
				int messageId = R.string.pvp_error_tip_other_weak;
				switch(AppBase.pvpResult.errorCode) {
				case 2:
					messageId = R.string.pvp_error_tip_my_weak;
					break;
				case 3:
					messageId = R.string.pvp_error_tip_sanction_killed;
					break;
				case 4:
					messageId = R.string.pvp_error_tip_version_update;
					break;
				case 5:
					messageId = R.string.pvp_error_tip_also_commando;
					break;
				case 6:
					messageId = R.string.pvp_error_tip_commando_pos_less;
					break;
				case 7:
					return;
				case 8:
					messageId = R.string.pvp_error_tip_stamina_less;
					break;
				case 9:
					messageId = R.string.pvp_error_tip_level_low;
					break;
				case 10:
					messageId = R.string.pvp_error_tip_level_high;
					break;
				case 11:
					messageId = R.string.pvp_error_tip_cash_less;
					break;
				case 12:
					messageId = R.string.pvp_error_tip_gold_less;
					break;
				case 13:
					messageId = R.string.pvp_error_fighting;
					break;
				case 14:
					messageId = R.string.conquer_cannt_occupy_for_yourcountry;
					break;
				}
				// On an error the result view itself is not shown; WeakCloseListener closes it
				// when the alert closes.
				AdSession.showView(new AlertDialogView(messageId, view.getContext(), new WeakCloseListener(this)));
			} else {
				// Error code 0: the result dialog is shown and the versus animation is started
				// with false.
				AdSession.showView(view);
				if(PvpActivity.instance != null) {
					PvpActivity.instance.startVsAnimation(false);
				}
			}
		}
	}
	
	final PvpResultDialogView view;
}
