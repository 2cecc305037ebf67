/*
 * Receives the duelCity reply for one battlefield row. It parses the PvP result into AppBase, then
 * either reports a failure or starts the fight.
 */
package com.misaza.modernwar.view.dialog;

import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.activity.PvpActivity;
import com.misaza.modernwar.app.ApiErrorDelegate;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.JsonParser;
import com.heros.worldcampaign.R;
import com.dalrovel.common.util.AdSession;

/**
 * Reply to duelCity: a refused duel shows its error; otherwise the city is kept for "duel again"
 * and the PvP screen opens with request code 6.
 */
final class DuelCityCallback extends ApiErrorDelegate {
	final DuelItemView row;

	DuelCityCallback(DuelItemView row) {
		super(row.getContext(), 0);
		this.row = row;
	}

	@Override
	public final void onSuccess() {
		MainActivity.instance.hideLoading();
		AppBase.pvpResult = JsonParser.parseBattleResult(body.optJSONObject("pvpResult"));
		if (AppBase.pvpResult == null) {
			AdSession.showToast(R.string.common_server_error, row.getContext());
		} else if (AppBase.pvpResult.errorCode > 0) {
			MainActivity.instance.showPvpError(AppBase.pvpResult.errorCode);
			// Cleared so a refused duel leaves no result behind.
			AppBase.pvpResult = null;
		} else {
			// Stored before the PvP screen opens, and fighting is set so that DuelClickListener
			// ignores further taps until the flag is cleared.
			AppBase.heroDefinition = row.city;
			PvpActivity.fighting = true;
			MainActivity.instance.openActivityForResult(PvpActivity.class, 6);
		}
	}
}
