package com.misaza.modernwar.view;

import android.content.Context;

import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.ApiErrorDelegate;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.ServerApi;
import com.heros.worldcampaign.R;
import com.dalrovel.common.util.AdSession;

/**
 * Reply handler for accepting a friend request. On success it deletes the request message on the
 * server and locally, and drops the cached AppBase.friends.
 */
final class MessageDeleteCallback extends ApiErrorDelegate {

	final MessageItemView messageView;
    MessageDeleteCallback(MessageItemView messageView, Context context) {
        super(context, 0);
		this.messageView = messageView;
	}

	@Override
	public final void onSuccess() {
		MainActivity.instance.hideLoading();
		AdSession.showToast(R.string.common_success, messageView.getContext());
		ServerApi.getInstance().deleteMessage(null, messageView.message.id);
		messageView.removeMessage();
		AppBase.friends = null;
	}
}
