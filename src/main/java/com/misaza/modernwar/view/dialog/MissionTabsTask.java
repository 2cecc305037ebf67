/*
 * Stores the parsed tabList as AppBase.missions, then lets the view pick and open a tab.
 * MissionView only asks for this while AppBase.missions is null.
 */
package com.misaza.modernwar.view.dialog;

import android.content.Context;

import com.misaza.modernwar.app.ApiErrorDelegate;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.JsonParser;

/**
 * The mission tabs (tabList) into AppBase.missions, then the view's tabs.
 */
final class MissionTabsTask extends ApiErrorDelegate {
	final MissionView view;

	MissionTabsTask(MissionView view, Context context) {
		super(context, 1);
		this.view = view;
	}

	@Override
	public void onSuccess() {
		AppBase.missions = JsonParser.parseMissionTabs(body.optJSONArray("tabList"));
		// If AppBase.missions is still null here, showTabs shows the no-data message instead of
		// tabs.
		view.showTabs();
	}
}
