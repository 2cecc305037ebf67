/*
 * Reply handler that LoadingActivity gives to ServerApi.addPlayer; a success continues the
 * start-up chain with loadPlayer.
 */
package com.heros.worldcampaign;

import com.misaza.modernwar.app.ApiErrorDelegate;
import com.misaza.modernwar.app.AppBase;

/**
 * The new player's id: kept, then the player's state is loaded.
 */
final class AddPlayerTask extends ApiErrorDelegate {
	final LoadingActivity activity;

	AddPlayerTask(LoadingActivity activity) {
		super(activity, 0);
		this.activity = activity;
	}

	@Override
	public final void onSuccess() {
		// optInt gives 0 for a missing pid, so a reply without an id goes to failure.
		int playerId = body.optInt("pid");
		if (playerId > 0) {
			AppBase.instance.setPlayerId(playerId);
			activity.loadPlayer();
		} else {
			statusCode = 505;
			onFailure();
		}
	}
}
