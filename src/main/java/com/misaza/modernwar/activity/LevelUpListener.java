/*
 * Reply handler for the level-up request; a success replaces the shared mission tab list.
 */
package com.misaza.modernwar.activity;

import android.content.Context;

import com.misaza.modernwar.app.ApiErrorDelegate;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.JsonParser;

/**
 * A new level opens new mission tabs: keeps the tab list the server sends after a level-up.
 */
final class LevelUpListener extends ApiErrorDelegate {
	final MainActivity activity;

	LevelUpListener(MainActivity activity, Context context) {
		super(context, 9);
		this.activity = activity;
	}

	@Override
	public final void onSuccess() {
		// The whole AppBase.missions list is replaced, not merged, with the tabs parsed from
		// tabList.
		AppBase.missions = JsonParser.parseMissionTabs(body.optJSONArray("tabList"));
	}
}
