/*
 * Shows the comments on one profile as rows rebuilt from a list, plus an input box. send either
 * posts a new comment on ownerId or, while replyTo is set, a reply to that comment's writer.
 * CommentAddTask reports back through onSent, which clears the box and inserts a new comment at
 * the top. The clicks of all rows and of the send button go through one shared
 * CommentClickListener.
 */
package com.misaza.modernwar.view;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.ServerApi;
import com.misaza.modernwar.model.CommentItem;
import com.dalrovel.common.util.AdSession;
import com.heros.worldcampaign.R;

import java.util.ArrayList;

/**
 * The comments on the profile of ownerId, with a box to write one. Sent plainly, the text is a new
 * comment on this profile; after a tap on a comment's reply button it is a reply to that
 * comment's writer. On the player's own profile a writer's name opens the writer's profile.
 */
public final class CommentListView extends LinearLayout {
	/**
	 * The list given to the constructor is kept as is, not copied, so updateComment's insert also
	 * shows in the caller's list.
	 */
	ArrayList comments;
	int ownerId;
	/**
	 * Null while writing a new comment; set by startReply and cleared only by onSent.
	 */
	CommentItem replyTo;

	LinearLayout commentRows;
	TextView emptyText;
	EditText commentEdit;
	Button sendButton;
	CommentClickListener listener;

	public CommentListView(Context context, ArrayList comments, int ownerId) {
		super(context);
		((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.comment_list_view, this, true);
		// A null list becomes an empty one, so refresh can show the empty text instead of failing.
		this.comments = comments == null ? new ArrayList() : comments;
		this.ownerId = ownerId;
		commentRows = (LinearLayout) findViewById(R.id.comment_llayout);
		emptyText = (TextView) findViewById(R.id.comment_empty);
		commentEdit = (EditText) findViewById(R.id.comment_edit);
		sendButton = (Button) findViewById(R.id.comment_send_btn);
		listener = new CommentClickListener(this);
		sendButton.setOnClickListener(listener);
		refresh();
	}

	public final void refresh() {
		// Every refresh drops and inflates all rows again, so the cost grows with the comment
		// count.
		commentRows.removeAllViews();
		LayoutInflater inflater = LayoutInflater.from(getContext());
		for (int i = 0; i < comments.size(); i++) {
			CommentItem comment = (CommentItem) comments.get(i);
			View row = inflater.inflate(R.layout.comment_item_view, commentRows, false);
			((TextView) row.findViewById(R.id.name)).setText(comment.senderName);
			((TextView) row.findViewById(R.id.time)).setText(comment.time);
			((TextView) row.findViewById(R.id.content)).setText(comment.content);
			// The tag lets the one shared listener know which comment a name or reply tap belongs
			// to.
			row.findViewById(R.id.name).setTag(comment);
			row.findViewById(R.id.name).setOnClickListener(listener);
			row.findViewById(R.id.reply_btn).setTag(comment);
			row.findViewById(R.id.reply_btn).setOnClickListener(listener);
			commentRows.addView(row);
		}
		// For example, with zero comments the empty text shows and no rows exist.
		emptyText.setVisibility(comments.size() == 0 ? View.VISIBLE : View.GONE);
	}

	/**
	 * Puts a comment at the top of the list.
	 */
	public final void updateComment(CommentItem comment) {
		comments.add(0, comment);
		refresh();
	}

	final void startReply(CommentItem comment) {
		replyTo = comment;
		// The hint names the writer being answered, so the box shows the reply mode until onSent
		// resets it.
		commentEdit.setHint(getResources().getString(R.string.comment_reply_hint, comment.senderName));
		commentEdit.requestFocus();
	}

	final void openWriter(CommentItem comment) {
		int playerId = AppBase.instance.getPlayerId();
		// Only on the player's own profile, and never for the player's own comments. For example,
		// with ownerId equal to the player's id and senderId different, the writer's profile
		// opens.
		if (ownerId == playerId && comment.senderId != playerId) {
			MainActivity.instance.showOtherProfile(comment.senderId, comment.senderName);
		}
	}

	/**
	 * An empty text is only told. A reply goes to its writer's profile, so only a new comment joins
	 * this list.
	 */
	final void send() {
		// The text is trimmed, so text made only of spaces counts as empty.
		String content = commentEdit.getText().toString().trim();
		if (content.length() == 0) {
			AdSession.showToast(R.string.comment_empty, getContext());
			return;
		}
		// The overlay is hidden in CommentAddTask.onSuccess.
		MainActivity.instance.showLoading();
		if (replyTo == null) {
			CommentItem comment = new CommentItem();
			comment.senderId = AppBase.instance.getPlayerId();
			comment.senderName = AppBase.player.name;
			comment.rewardId = ownerId;
			comment.content = content;
			// The time is local and formatted here, because the row shows this value until the
			// list is loaded again.
			comment.time = DateFormat.format("yyyy-MM-dd HH:mm", System.currentTimeMillis()).toString();
			ServerApi.getInstance().addComment(new CommentAddTask(this, comment), ownerId, content);
		} else {
			// Replies are sent to the writer's id, not to ownerId, and no comment is passed, so
			// nothing is added here.
			ServerApi.getInstance().replyComment(new CommentAddTask(this, null), replyTo.senderId, content);
		}
	}

	final void onSent(CommentItem comment) {
		commentEdit.setText("");
		commentEdit.setHint(R.string.comment_hint);
		replyTo = null;
		if (comment != null) {
			// Only a new comment reaches this list; a reply passes null.
			updateComment(comment);
		}
	}
}
