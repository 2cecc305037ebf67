/*
 * Parses the duel cities from the reply into AppBase.duels and redraws the battlefield in
 * MenuView.
 */
package com.misaza.modernwar.view.dialog;

import android.content.Context;

import com.misaza.modernwar.app.ApiErrorDelegate;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.JsonParser;

import java.util.ArrayList;

/**
 * Reply to duelList: a missing or empty list keeps the previous one.
 */
final class DuelListDelegate extends ApiErrorDelegate {
	final MenuView view;

	DuelListDelegate(MenuView view, Context context, int mode) {
		super(context, mode);
		this.view = view;
	}

	@Override
	public final void onSuccess() {
		ArrayList duels = JsonParser.parseHeroDefinitions(body.optJSONArray("duelList"));
		if (duels != null && duels.size() > 0) {
			AppBase.duels = duels;
		}
		// Called even when nothing was stored, so an empty cache shows the no-data message.
		view.showDuels();
	}
}
