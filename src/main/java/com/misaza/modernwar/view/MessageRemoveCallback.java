package com.misaza.modernwar.view;

import android.content.Context;

import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.ApiErrorDelegate;
import com.misaza.modernwar.app.ServerApi;
import com.heros.worldcampaign.R;
import com.dalrovel.common.util.AdSession;

/**
 * Reply handler for refusing a friend request. It does the same as MessageDeleteCallback, but
 * leaves AppBase.friends untouched.
 */
final class MessageRemoveCallback extends ApiErrorDelegate {

	final MessageItemView messageView;

    MessageRemoveCallback(MessageItemView messageView, Context context) {
        super(context, 0);
		this.messageView = messageView;
	}

	@Override
	public final void onSuccess() {
		MainActivity.instance.hideLoading();
		AdSession.showToast(R.string.common_success, messageView.getContext());
		ServerApi.getInstance().deleteMessage(null, messageView.message.id);
		messageView.removeMessage();
	}

}
