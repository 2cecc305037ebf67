/*
 * Handles the reply to another player's comments request. On success it parses the "comments"
 * array into the owning dialog's comments list and asks the dialog to show it.
 */
package com.misaza.modernwar.view.dialog;

import android.content.Context;

import com.misaza.modernwar.app.ApiErrorDelegate;
import com.misaza.modernwar.app.JsonParser;

final class OtherCommentsTask extends ApiErrorDelegate {
	final ProfileOtherDialogView owner;
	
	OtherCommentsTask(ProfileOtherDialogView view, Context context) {
		super(context, 1);
		owner = view;
	}

	@Override
	public final void onSuccess() {
		owner.comments = JsonParser.parseComments(this.body
				.optJSONArray("comments"));
		owner.showComments();
	}
}
