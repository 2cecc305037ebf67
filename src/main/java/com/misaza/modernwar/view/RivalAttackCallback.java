/*
 * Handles the server reply to an attack, a capture, or the guided first attack on a rival. It
 * parses pvpResult into the shared AppBase.pvpResult. A missing result shows a server error. A
 * positive errorCode shows that error and clears the result. Otherwise it marks a fight as running
 * and opens PvpActivity with request code 1.
 */
package com.misaza.modernwar.view;

import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.activity.PvpActivity;
import com.misaza.modernwar.app.ApiErrorDelegate;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.JsonParser;
import com.dalrovel.common.util.AdSession;
import com.heros.worldcampaign.R;

final class RivalAttackCallback extends ApiErrorDelegate {

  private final RivalsItemView owner;

  public RivalAttackCallback(RivalsItemView view) {
    super(view.getContext(), 0);
    this.owner = view;
  }

  @Override
  public final void onSuccess() {
    AppBase.pvpResult = JsonParser.parseBattleResult(body.optJSONObject("pvpResult"));

    if (AppBase.pvpResult == null) {
      MainActivity.instance.hideLoading();
      AdSession.showToast(R.string.common_server_error, owner.getContext());

    } else {
      // For errorCode 1 the battle view is also refreshed after the error is shown.
      if (AppBase.pvpResult.errorCode > 0) {
        MainActivity.instance.showPvpError(AppBase.pvpResult.errorCode);
        if (AppBase.pvpResult.errorCode == 1) {
          if (MainActivity.instance != null && MainActivity.instance.battleView != null) {
            MainActivity.instance.battleView.refresh();
          }
        }
        // The shared result is cleared here, so only a successful reply leaves it set.
        AppBase.pvpResult = null;

      } else {
        // fighting is set before the launch. The click handlers check this flag and send no new
        // attack while it is true.
        PvpActivity.fighting = true;
        MainActivity.instance.openActivityForResult(PvpActivity.class, 1);
      }

      MainActivity.instance.hideLoading();
    }
  }
}
