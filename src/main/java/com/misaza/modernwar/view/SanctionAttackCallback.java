/*
 * Handles the server reply to a sanction attack sent by SanctionAttackListener. It parses
 * pvpResult into AppBase.pvpResult. With no result it shows a server error. With a positive
 * errorCode it shows the error and clears the result. On success it stores the row's sanction in
 * AppBase.sanction, marks a fight as running and opens PvpActivity with request code 4.
 */
package com.misaza.modernwar.view;

import android.content.Context;

import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.activity.PvpActivity;
import com.misaza.modernwar.app.ApiErrorDelegate;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.JsonParser;
import com.dalrovel.common.util.AdSession;
import com.heros.worldcampaign.R;

final class SanctionAttackCallback extends ApiErrorDelegate {

  private final SanctionAttackListener owner;

  SanctionAttackCallback(SanctionAttackListener listener, Context context) {
    super(context, 0);
    this.owner = listener;
  }

  @Override
  public final void onSuccess() {
    AppBase.pvpResult = JsonParser.parseBattleResult(body.optJSONObject("pvpResult"));
    if (AppBase.pvpResult == null) {
      MainActivity.instance.hideLoading();
      // owner.owner is the SanctionsItemView whose button sent the request.
      AdSession.showToast(R.string.common_server_error, owner.owner.getContext());

    } else {
      if (AppBase.pvpResult.errorCode > 0) {
        MainActivity.instance.showPvpError(AppBase.pvpResult.errorCode);
        // errorCode 3 also refreshes the arsenal view after the error is shown.
        if (AppBase.pvpResult.errorCode == 3) {
          if (MainActivity.instance != null && MainActivity.instance.arsenalView != null) {
            MainActivity.instance.arsenalView.refresh();
          }
        }

        AppBase.pvpResult = null;

      } else {
        // The sanction is stored before the activity opens, so AppBase.sanction is already set
        // when PvpActivity starts.
        AppBase.sanction = owner.owner.sanction;
        PvpActivity.fighting = true;
        MainActivity.instance.openActivityForResult(PvpActivity.class, 4);
      }

      MainActivity.instance.hideLoading();
    }
  }
}
