/*
 * Runs when the choice dialog for types 2, 8, 14, 15 and 22 is confirmed: it deletes the message
 * on the server without a reply handler and removes the row at once.
 */
package com.misaza.modernwar.view;

import com.misaza.modernwar.app.ServerApi;
import com.misaza.modernwar.view.dialog.ConfirmListener;

final class ConfirmCallback implements ConfirmListener {

        final MessageItemView messageView;
        ConfirmCallback(MessageItemView messageView) {
            this.messageView = messageView;
        }

        @Override
        public final void onConfirmed() {
            ServerApi.getInstance().deleteMessage(null, messageView.message.id);
            messageView.removeMessage();
        }

}
