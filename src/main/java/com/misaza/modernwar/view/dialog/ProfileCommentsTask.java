/*
 * Handles the reply to the player's own comments request by parsing the "comments" array and
 * asking the owning dialog to show the comments tab.
 */
package com.misaza.modernwar.view.dialog;

import android.content.Context;

import com.misaza.modernwar.app.ApiErrorDelegate;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.JsonParser;

final class ProfileCommentsTask extends ApiErrorDelegate {
	final ProfileDialogView owner;
	
	ProfileCommentsTask(ProfileDialogView view, Context context) {
		super(context, 1);
		owner = view;
	}

	@Override
	public final void onSuccess() {
		// The result is stored app-wide in AppBase.comments rather than on the dialog, so later
		// openings of the comments tab skip the request while this cache is non-null.
		AppBase.comments = JsonParser.parseComments(this.body
						.optJSONArray("comments"));
		owner.showComments();
	}
}
