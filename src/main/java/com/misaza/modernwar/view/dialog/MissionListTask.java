/*
 * Handles the reply to one tab's mission list. Every entry of missionList goes through
 * JsonParser.applyMissionGroup, and the view then redraws from that cache whether or not the list
 * came back.
 */
package com.misaza.modernwar.view.dialog;

import android.content.Context;

import com.misaza.modernwar.app.ApiErrorDelegate;
import com.misaza.modernwar.app.JsonParser;

import org.json.JSONArray;

/**
 * A tab's missions (missionList): each goes through applyMissionGroup into AppBase's maps.
 */
final class MissionListTask extends ApiErrorDelegate {
	final MissionView view;

	MissionListTask(MissionView view, Context context) {
		super(context, 1);
		this.view = view;
	}

	@Override
	public void onSuccess() {
		JSONArray missions = body.optJSONArray("missionList");
		if (missions != null) {
			for (int i = 0; i < missions.length(); i++) {
				JsonParser.applyMissionGroup(missions.optJSONObject(i));
			}
		}
		// A reply without missionList still gets here. showMissions then shows the no-data message
		// if the selected tab has no ids.
		view.showMissions();
	}
}
