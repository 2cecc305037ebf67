/*
 * Runs when the player taps the finger hint shown during the guide on a rival row. Unless a fight
 * is running, it shows the loading overlay and sends the first-attack request for that row's
 * rival. In every case it lets the battle view close again.
 */
package com.misaza.modernwar.view;

import com.misaza.modernwar.activity.ClickCallback;
import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.activity.PvpActivity;
import com.misaza.modernwar.app.ServerApi;

final class RivalsAnimationCallback implements ClickCallback {

  private final RivalsHighlightRunnable owner;

  RivalsAnimationCallback(RivalsHighlightRunnable highlight) {
    this.owner = highlight;
  }

  @Override
  public void onClick() {
    if (!PvpActivity.fighting) {
      MainActivity.instance.showLoading();
      // owner.owner is the RivalsItemView the hint points at, and its rival's playerId picks the
      // target.
      ServerApi.getInstance().attackFirstPlayer(new RivalAttackCallback(owner.owner), owner.owner
          .rival.playerId);
    }
    // canClose is set to true even when no request is sent.
    MainActivity.instance.battleView.canClose = true;
  }
}
