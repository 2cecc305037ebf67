/*
 * Handles the server's answer to fightForFree, sent for a type 4 message. It parses pvpResult from
 * the reply body into AppBase.pvpResult; a null result gives a server-error toast, and a positive
 * errorCode shows that error and clears the result. Otherwise PvpActivity opens and the parsed
 * result stays in AppBase.pvpResult.
 */
package com.misaza.modernwar.view;

import android.content.Context;

import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.activity.PvpActivity;
import com.misaza.modernwar.app.ApiErrorDelegate;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.JsonParser;
import com.misaza.modernwar.app.ServerApi;
import com.heros.worldcampaign.R;
import com.dalrovel.common.util.AdSession;

/**
 * Handles the reply to fightForFree. It works like PvpSanctionCallback, but opens the battle
 * screen with request code 5.
 */
final class PvpAttackCallback extends ApiErrorDelegate {

        final MessageItemView messageView;
        PvpAttackCallback(MessageItemView messageView, Context context) {
            super(context, 0);
                this.messageView = messageView;
            }

        @Override
        public final void onSuccess() {
                // body is read from the inherited reply state; optJSONObject gives null when the
                // key is absent rather than throwing.
                AppBase.pvpResult = JsonParser.parseBattleResult(body.optJSONObject("pvpResult"));
                if (AppBase.pvpResult == null) {
                        MainActivity.instance.hideLoading();
                        AdSession.showToast(
                                        R.string.common_server_error, messageView.getContext());
                } else {
                        if (AppBase.pvpResult.errorCode > 0) {
                            MainActivity.instance.showPvpError(AppBase.pvpResult.errorCode);
                            // Only error 7 removes the message; with other error codes the row
                            // stays, so its button can be tapped again.
                            if (AppBase.pvpResult.errorCode == 7) {
                                ServerApi.getInstance().deleteMessage(null,  messageView.message.id);
                                messageView.removeMessage();
                            }
                            AppBase.pvpResult = null;
                        } else {
                                PvpActivity.fighting = true;
                                MainActivity.instance.openActivityForResult(PvpActivity.class, 5);
                        }
                        // hideLoading runs on every path: here after the error or the screen
                        // opening, and above before the toast.
                        MainActivity.instance.hideLoading();
                }
        }
}
