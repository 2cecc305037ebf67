/*
 * Reply handler for the type 6 deleteMessage request: on success it removes the bound message and
 * refreshes the panel.
 */
package com.misaza.modernwar.view;

import android.content.Context;

import com.misaza.modernwar.app.ApiErrorDelegate;

final class MessageRefreshCallback extends ApiErrorDelegate {

	final MessageItemView messageView;

    MessageRefreshCallback(MessageItemView messageView, Context context) {
        super(context, 9);
		this.messageView = messageView;
	}

	@Override
	public final void onSuccess() {
		messageView.removeMessage();
	}
}
