/*
 * Handles the server's answer to attackPlayer, sent by ButtonClickListener for types 1, 3, 5, 11,
 * 12, 16, 17, 20 and 21. It parses pvpResult from the reply body into AppBase.pvpResult and takes
 * one of three paths: a null result gives a server-error toast, a positive errorCode shows that
 * error and clears the result, and an errorCode of 0 or less sets PvpActivity.fighting and opens
 * PvpActivity with request code 3. The message row is never removed here, whatever the error code.
 */
package com.misaza.modernwar.view;

import android.content.Context;

import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.activity.PvpActivity;
import com.misaza.modernwar.app.ApiErrorDelegate;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.JsonParser;
import com.heros.worldcampaign.R;
import com.dalrovel.common.util.AdSession;

final class PvpSanctionCallback extends ApiErrorDelegate {

        final MessageItemView messageView;
    PvpSanctionCallback(MessageItemView messageView, Context context) {
            super(context, 0);
                this.messageView = messageView;
            }

        @Override
        public final void onSuccess() {
                AppBase.pvpResult = JsonParser.parseBattleResult(body.optJSONObject("pvpResult"));
                if (AppBase.pvpResult == null) {
                        MainActivity.instance.hideLoading();
                        AdSession.showToast(
                                        R.string.common_server_error, messageView.getContext());
                } else {
                        if (AppBase.pvpResult.errorCode > 0) {
                                MainActivity.instance.showPvpError(AppBase.pvpResult.errorCode);
                                AppBase.pvpResult = null;
                        } else {
                                // The parsed result is left in AppBase.pvpResult only on this
                                // path.
                                PvpActivity.fighting = true;
                                MainActivity.instance.openActivityForResult(PvpActivity.class, 3);
                        }
                        MainActivity.instance.hideLoading();
                }
        }
}
