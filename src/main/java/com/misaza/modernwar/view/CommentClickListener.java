/*
 * Routes the clicks of a CommentListView to its methods by view id. The send button has no tag,
 * while each row's name and reply views carry their CommentItem as the tag, which refresh sets.
 */
package com.misaza.modernwar.view;

import android.view.View;

import com.misaza.modernwar.model.CommentItem;
import com.heros.worldcampaign.R;
import com.dalrovel.common.view.ClickSoundListener;

/**
 * The send button, and each comment's reply button and writer's name (their tag is the comment).
 */
final class CommentClickListener extends ClickSoundListener {
	final CommentListView listView;

	CommentClickListener(CommentListView listView) {
		this.listView = listView;
	}

	@Override
	public final void click(View v) {
		switch (v.getId()) {
		case R.id.comment_send_btn:
			listView.send();
			break;
		case R.id.reply_btn:
			// The tag was set by CommentListView.refresh, so the cast holds only for views bound
			// there.
			listView.startReply((CommentItem) v.getTag());
			break;
		case R.id.name:
			listView.openWriter((CommentItem) v.getTag());
			break;
		}
	}
}
