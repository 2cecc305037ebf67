/*
 * Takes the social view's message list from the reply, raises at most one notification for a new
 * comment, and redraws the messages.
 */
package com.misaza.modernwar.view.dialog;

import android.content.Context;

import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.ApiErrorDelegate;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.JsonParser;
import com.misaza.modernwar.model.TaskCondition;
import com.heros.worldcampaign.R;

/**
 * Stores the messages in AppBase and shows them. A new comment among them (type 6) is also
 * notified while the comment notification is on.
 */
final class MessageListTask extends ApiErrorDelegate {
	final SocialView dialog;

	MessageListTask(SocialView dialog, Context context) {
		super(context, 1);
		this.dialog = dialog;
	}

	@Override
	public final void onSuccess() {
		AppBase.messages = JsonParser.parseMessages(body.optJSONArray("messages"));
		// The loop stops at once when the notification is off or the list is null. The break keeps
		// it to one notification however many comments arrive.
		for (int i = 0; AppBase.commentNotifyEnabled && AppBase.messages != null && i < AppBase.messages.size(); i++) {
			if (((TaskCondition) AppBase.messages.get(i)).type == 6) {
				MainActivity.instance.showNotification(R.string.notify_new_comment);
				break;
			}
		}
		dialog.showMessages();
	}
}
