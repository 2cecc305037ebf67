/*
 * Handles the reply to another player's profile request. On success it copies each field of the
 * reply's "other" object into a new OtherPlayerInfo, stores it on the owning dialog and asks the
 * dialog to show it.
 */
package com.misaza.modernwar.view.dialog;

import android.content.Context;

import com.misaza.modernwar.app.ApiErrorDelegate;
import com.misaza.modernwar.model.OtherPlayerInfo;

import org.json.JSONObject;

final class OtherInfoTask extends ApiErrorDelegate {
	final ProfileOtherDialogView owner;
	
	OtherInfoTask(ProfileOtherDialogView view, Context context) {
		super(context, 1);
		owner = view;
	}

	@Override
	public final void onSuccess() {
		JSONObject playerData = this.body
				.optJSONObject("other");
		// Stays null when the reply has no "other" object, and showInfo then displays the
		// server-error message instead of a profile.
		OtherPlayerInfo result = null;
		if (playerData != null) {
			result = new OtherPlayerInfo();
			// A missing key reads as 0 through optInt, or as an empty string through optString,
			// rather than failing the parse.
			result.winCount = playerData.optInt("winCnt");
			result.cdsCount = playerData.optInt("cdsCnt");
			result.deathCount = playerData.optInt("deathCnt");
			result.icon = playerData.optInt("icn");
			result.id = playerData.optInt("id");
			result.killsCount = playerData.optInt("killsCnt");
			result.lostCount = playerData.optInt("lostCnt");
			result.level = playerData.optInt("lv");
			result.msCount = playerData.optInt("msCnt");
			result.mstId = playerData.optInt("mstId");
			result.mstName = playerData.optString("mstNm");
			result.nation = playerData.optInt("na");
			result.name = playerData.optString("nm");
			result.relaSpirit = playerData.optInt("relaSp");
			result.boxTime = playerData.optInt("boxt");
			result.rank = playerData.optInt("rank");
		}
		owner.playerInfo = result;
		owner.showInfo();
	}
}
