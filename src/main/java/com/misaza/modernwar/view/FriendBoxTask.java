/*
 * Handles the reply to opening an ally's box. It hides the loading overlay, and on ec 0 applies
 * the rewards and refreshes the stats. Any other ec is left to the main screen.
 */
package com.misaza.modernwar.view;

import android.view.View;

import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.ApiErrorDelegate;
import com.misaza.modernwar.app.JsonParser;
import com.heros.worldcampaign.R;
import com.dalrovel.common.util.AdSession;

/**
 * A box that is there (ec 0) gives its rewards through extInfo; any other ec means there is no box
 * to open, which the main screen says.
 */
final class FriendBoxTask extends ApiErrorDelegate {
	/**
	 * Used only for its context in the toast.
	 */
	final View view;

	FriendBoxTask(View view) {
		super(view.getContext(), 0);
		this.view = view;
	}

	@Override
	public final void onSuccess() {
		MainActivity.instance.hideLoading();
		if (body.optInt("ec") == 0) {
			// Rewards arrive as player info, so applying it and then refreshing the stats is what
			// updates the shown numbers.
			JsonParser.applyPlayerInfo(body.optJSONObject("extInfo"));
			MainActivity.instance.refreshStats();
			AdSession.showToast(R.string.common_success, view.getContext());
		} else {
			MainActivity.instance.showFriendBoxNo();
		}
	}
}
