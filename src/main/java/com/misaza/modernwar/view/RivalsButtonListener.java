/*
 * Click handler shared by a rival row's attack button and capture button, which it tells apart by
 * view id. Each button shows the loading overlay and sends its own request, with a
 * RivalAttackCallback for the row. Nothing happens while PvpActivity.fighting is true.
 */
package com.misaza.modernwar.view;

import android.view.View;

import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.activity.PvpActivity;
import com.misaza.modernwar.app.ServerApi;
import com.heros.worldcampaign.R;
import com.dalrovel.common.view.ClickSoundListener;

final class RivalsButtonListener extends ClickSoundListener {

  private final RivalsItemView owner;

  RivalsButtonListener(RivalsItemView view) {
    this.owner = view;
  }

  @Override
  public void click(View v) {
    int id = v.getId();
    if (id == R.id.attack_btn) {
      if (!PvpActivity.fighting) {
        MainActivity.instance.showLoading();
        ServerApi.getInstance().attackPlayer(new RivalAttackCallback(owner), owner.rival.playerId, 1);
      }

    } else if (id == R.id.capture_btn) {
      if (!PvpActivity.fighting) {
        MainActivity.instance.showLoading();
        ServerApi.getInstance().captureAttack(new RivalAttackCallback(owner), owner.rival.playerId);
      }
    }

  }
}
