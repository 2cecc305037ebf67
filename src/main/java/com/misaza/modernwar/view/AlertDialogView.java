/*
 * Shows a message resource or plain text with an OK button. The OK tap goes through
 * BaseView.dismiss, and its onDismiss hook runs the optional closeCallback. Unlike FillDialog, the
 * constructors do not show the view themselves.
 */
package com.misaza.modernwar.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.heros.worldcampaign.R;

/**
 * A message with an OK button. The listener, if any, is told when it closes.
 */
public final class AlertDialogView extends BaseView implements View.OnClickListener {

	TextView messageText;
	/**
	 * Kept so resetMessage can put back the first text after setMessage has replaced it.
	 */
	int messageId;

	public AlertDialogView(int messageId, Context context, CloseCallback listener) {
		super(R.layout.alert_dialog_view, context);
		this.messageId = messageId;
		this.closeCallback = listener;
		messageText = (TextView) findViewById(R.id.alert_message);
		messageText.setText(messageId);
		findViewById(R.id.alert_ok_btn).setOnClickListener(this);
	}

	public AlertDialogView(int messageId, Context context) {
		this(messageId, context, null);
	}

	public AlertDialogView(String message, Context context) {
		// The text constructor stores common_hint_lable as messageId, so a later resetMessage
		// shows that string instead of the text given here.
		this(R.string.common_hint_lable, context, null);
		messageText.setText(message);
	}

	public final void setMessage(String message) {
		messageText.setText(message);
	}

	/** Shows the message it was made with again. */
	public final void resetMessage() {
		messageText.setText(messageId);
	}

	@Override
	public final void onClick(View v) {
		dismiss();
	}

	@Override
	public final void onDismiss() {
		if (closeCallback != null) {
			closeCallback.onClose();
		}
	}
}
