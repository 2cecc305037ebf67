/*
 * Handles the reply to removing an ally. It hides the loading overlay, and on ec 0 drops the ally
 * from AppBase.friends and redraws the social list. Any other ec shows a server error toast.
 */
package com.misaza.modernwar.view;

import android.view.View;

import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.ApiErrorDelegate;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.model.ShopProduct;
import com.heros.worldcampaign.R;
import com.dalrovel.common.util.AdSession;

/**
 * On ec 0 the ally leaves AppBase.friends and the allies list is shown again.
 */
final class FriendDeleteTask extends ApiErrorDelegate {
	final View view;
	/**
	 * The entry to remove from AppBase.friends on success.
	 */
	final ShopProduct friend;

	FriendDeleteTask(View view, ShopProduct friend) {
		super(view.getContext(), 0);
		this.view = view;
		this.friend = friend;
	}

	@Override
	public final void onSuccess() {
		MainActivity.instance.hideLoading();
		if (body.optInt("ec") == 0) {
			// List.remove(Object) finds the entry by equals, so this must be the same entry that
			// the list holds.
			AppBase.friends.remove(friend);
			AdSession.showToast(R.string.common_success, view.getContext());
			// Redrawn after the removal, so the deleted ally no longer shows.
			MainActivity.instance.socialView.showList(1);
		} else {
			AdSession.showToast(R.string.common_server_error, view.getContext());
		}
	}
}
