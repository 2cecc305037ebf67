/*
 * Turns a tap on one of a message row's two buttons into a server request or a screen change,
 * chosen by the button id and the bound message's type. The held MessageItemView supplies
 * message.senderId, message.id and the context, and is handed to each reply handler created here.
 * Branches that call showLoading leave hiding it to their reply handler.
 */
package com.misaza.modernwar.view;

import android.view.View;

import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.ServerApi;
import com.heros.worldcampaign.R;
import com.dalrovel.common.view.ClickSoundListener;

final class ButtonClickListener extends ClickSoundListener {
        final MessageItemView messageView;
        ButtonClickListener(MessageItemView messageView) {
                this.messageView = messageView;
        }


	@Override
	public final void click(View v) {
		int btnId = v.getId();
		// btn1's label and visibility are set per type in MessageItemView.setMessage, which hides
		// it for types 9, 10, 13, 19 and 40; a type with no case here does nothing on tap.
		if (btnId == R.id.btn1) {
			switch (messageView.message.type) {
				// These types, and types 3, 16, 20 and 5 below, all send the same attackPlayer
				// request against the sender, answered by PvpSanctionCallback.
				case 1:
				case 11:
				case 12:
				case 17:
				case 21:
	                            MainActivity.instance.showLoading();
	                            ServerApi.getInstance().attackPlayer(new PvpSanctionCallback(messageView, messageView.getContext()), messageView.message.senderId, 3);
	                            break;
				// Type 4 uses fightForFree instead, whose handler also removes the message when
				// the server returns error code 7.
				case 4:
	                            MainActivity.instance.showLoading();
	                            ServerApi.getInstance().fightForFree( new PvpAttackCallback(messageView, messageView.getContext()), messageView.message.senderId);
	                            break;
				case 3:
				case 16:
				case 20:
	                            MainActivity.instance.showLoading();
	                            ServerApi.getInstance().attackPlayer(new PvpSanctionCallback(messageView, messageView.getContext()), messageView.message.senderId, 3);
	                            break;
				// These types ask for confirmation first; nothing is sent until
				// ConfirmCallback.onConfirmed runs.
				case 2:
				case 8:
				case 14:
				case 15:
				case 22:
	                            MainActivity.instance.showChoice(messageView.message.senderId, messageView.message.playerName, new ConfirmCallback(messageView));
					break;
				case 7:
		                MainActivity.instance.showLoading();
		                ServerApi.getInstance().refuseFriend(new MessageRemoveCallback(messageView, messageView.getContext()), messageView.message.senderId);
					break;
				case 5:
		                MainActivity.instance.showLoading();
		                ServerApi.getInstance().attackPlayer(new PvpSanctionCallback(messageView, messageView.getContext()), messageView.message.senderId, 3);
					break;
				// No loading indicator here: the profile screen opens at once, and
				// MessageRefreshCallback removes the row only after the delete succeeds.
				case 6:
					MainActivity.instance.showProfile(3);
		            ServerApi.getInstance().deleteMessage(new MessageRefreshCallback(messageView, messageView.getContext()), messageView.message.id);
					break;
				case 23:
				case 24:
	                                // A conquerNation of 0 or less just dismisses the message: the
	                                // server delete is sent without a reply handler and the row
	                                // goes at once. A positive conquerNation is passed to
	                                // showConquerNation.
	                                if (messageView.message.conquerNation <= 0) {
	                                        ServerApi.getInstance().deleteMessage(null, messageView.message.id);
	                                        messageView.removeMessage();
	                                } else {
	                                        MainActivity.instance.showConquerNation(messageView.message.conquerNation);
	                                }
					break;
				// Type 25 opens the player's own nation from AppBase.player, not a value carried
				// on the message.
				case 25:
                                        MainActivity.instance.showConquerNation(AppBase.player.nationId);
					break;
			}
		} else if (btnId == R.id.btn2) {
			MainActivity.instance.showLoading();
			ServerApi.getInstance().acceptFriend(new MessageDeleteCallback(messageView, messageView.getContext()), messageView.message.senderId);
		}
	}
}
