/*
 * Reply handler that LoadingActivity passes to getPlayerBase.
 */
package com.heros.worldcampaign;

import com.misaza.modernwar.app.ApiErrorDelegate;
import com.misaza.modernwar.app.JsonParser;

/**
 * The player's state at the start; with it in AppBase the game begins.
 */
final class PlayerBaseTask extends ApiErrorDelegate {
	final LoadingActivity activity;

	PlayerBaseTask(LoadingActivity activity) {
		super(activity, 0);
		this.activity = activity;
	}

	@Override
	public final void onSuccess() {
		if (JsonParser.applyPlayerBase(body)) {
			activity.startGame();
		} else {
			// A reply that cannot be applied is turned into a failure with status 505 and handled
			// by the base class.
			statusCode = 505;
			onFailure();
		}
	}
}
