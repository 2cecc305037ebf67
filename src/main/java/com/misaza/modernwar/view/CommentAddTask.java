/*
 * Handles the server reply to addComment and replyComment for CommentListView. It hides the
 * loading overlay that send showed. On ec 0 it gives a new comment its server id and hands it back
 * through onSent. Any other ec only shows an error toast.
 */
package com.misaza.modernwar.view;

import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.ApiErrorDelegate;
import com.misaza.modernwar.model.CommentItem;
import com.heros.worldcampaign.R;
import com.dalrovel.common.util.AdSession;

/**
 * The reply to a new comment or a reply; on ec 0 the new comment gets the id the server gave it.
 */
final class CommentAddTask extends ApiErrorDelegate {
	final CommentListView listView;
	/**
	 * Null for a reply, so onSent then clears the box without adding a row to this list.
	 */
	final CommentItem comment;

	CommentAddTask(CommentListView listView, CommentItem comment) {
		super(listView.getContext(), 0);
		this.listView = listView;
		this.comment = comment;
	}

	@Override
	public final void onSuccess() {
		MainActivity.instance.hideLoading();
		if (body.optInt("ec") == 0) {
			if (comment != null) {
				// Only a new comment gets an id, since a reply is never held here.
				comment.id = body.optInt("id");
			}
			listView.onSent(comment);
			AdSession.showToast(R.string.common_success, listView.getContext());
		} else {
			// On failure onSent is not called, so the typed text and any reply target stay in
			// place for another try.
			AdSession.showToast(R.string.common_server_error, listView.getContext());
		}
	}
}
