/*
 * Reply handler for accepting a rank reward; it applies the new rank and stats to AppBase.player
 * and redraws the main screen.
 */
package com.misaza.modernwar.activity;

import android.content.Context;

import com.misaza.modernwar.app.ApiErrorDelegate;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.JsonParser;
import com.dalrovel.common.util.AdSession;
import com.dalrovel.common.util.StringUtil;

/**
 * The reply to accepting the rank reward: the new rank and stats; the rank icon takes the
 * accept icon's place.
 */
final class RankAcceptCallback extends ApiErrorDelegate {
	final MainActivity activity;

	RankAcceptCallback(MainActivity activity, Context context) {
		super(context, 0);
		this.activity = activity;
	}

	@Override
	public final void onSuccess() {
		// The spinner is hidden first, whatever ec says.
		activity.hideLoading();
		if (body.optInt("ec") == 0) {
			AppBase.player.rank = body.optInt("rk");
			JsonParser.applyPlayerInfo(body.optJSONObject("extInfo"));
			AppBase.rankData = null;
			activity.updateRankIcon();
			activity.refreshStats();
		}
		// optString gives an empty string for a missing tip, so the toast appears only when the
		// server sends text, on success or not.
		String tip = body.optString("tip");
		if (StringUtil.isNotBlank(tip)) {
			AdSession.showToast(tip, activity);
		}
	}
}
