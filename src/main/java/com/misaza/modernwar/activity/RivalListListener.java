/*
 * Server reply handler: on success it stores the mission tabs parsed from the reply's tabList
 * array as AppBase.missions, clears the activity's rankLoading flag and switches the main screen
 * to the battle view.
 */
package com.misaza.modernwar.activity;

import com.misaza.modernwar.app.ApiErrorDelegate;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.JsonParser;

/**
 * The guide's step to the rivals: once the tabs are in, the rivals list opens and loads them.
 */
final class RivalListListener extends ApiErrorDelegate {
	final MainActivity activity;

	RivalListListener(MainActivity activity) {
		super(activity, 0);
		this.activity = activity;
	}

	@Override
	public final void onSuccess() {
		AppBase.missions = JsonParser.parseMissionTabs(body.optJSONArray("tabList"));
		activity.rankLoading = false;
		activity.showBattleView();
	}
}
