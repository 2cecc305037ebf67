/*
 * Handles the reply to doing a mission in MissionView. Loading is hidden first and the reply is
 * parsed into an EventTemplate. A success updates the daily flag, the result, the stats and the
 * mission list.
 */
package com.misaza.modernwar.view.dialog;

import android.content.Context;

import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.activity.dialog.DoDailyDialogView;
import com.misaza.modernwar.app.ApiErrorDelegate;
import com.misaza.modernwar.app.JsonParser;
import com.misaza.modernwar.model.EventTemplate;
import com.heros.worldcampaign.R;
import com.dalrovel.common.util.AdSession;
import com.dalrovel.common.util.StringUtil;

/**
 * A mission done: parseMissionResult applies the player's stats and the mission's new progress;
 * the view shows the reward, loot and losses. "ec" other than 0 shows the reply's tip.
 */
final class MissionDoTask extends ApiErrorDelegate {
	final MissionView view;

	MissionDoTask(MissionView view, Context context) {
		super(context, 0);
		this.view = view;
	}

	@Override
	public void onSuccess() {
		MainActivity.instance.hideLoading();
		EventTemplate result = JsonParser.parseMissionResult(body);
		if (result.errorCode == 0) {
			// Marks the daily data as needing a refresh.
			DoDailyDialogView.needsDailyRefresh = true;
			view.showResult(result);
			view.refreshStats();
			// A level-up here drops the mission cache and asks for the tabs again.
			MainActivity.instance.refreshStats();
			// The selected tab is loaded again so that its progress reflects this mission.
			view.loadMissions(view.tabBar.selectedId);
		} else if (StringUtil.isNotBlank(result.tip)) {
			AdSession.showToast(result.tip, view.getContext());
		} else {
			AdSession.showToast(R.string.common_unknown_error, view.getContext());
		}
	}
}
