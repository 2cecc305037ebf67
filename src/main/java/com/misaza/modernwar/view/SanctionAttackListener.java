/*
 * Attack-button handler for a sanction row. Unless a fight is running, it shows the loading
 * overlay and sends a sanction attack for the row's current sanction. The reply goes to
 * SanctionAttackCallback.
 */
package com.misaza.modernwar.view;

import android.view.View;

import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.activity.PvpActivity;
import com.misaza.modernwar.app.ServerApi;
import com.dalrovel.common.view.ClickSoundListener;

final class SanctionAttackListener extends ClickSoundListener {

  /**
   * Package-visible so SanctionAttackCallback can reach the row and its sanction.
   */
  final SanctionsItemView owner;

  SanctionAttackListener(SanctionsItemView view) {
    this.owner = view;
  }

  @Override
  public void click(View v) {
    if (!PvpActivity.fighting) {
      MainActivity.instance.showLoading();
      ServerApi.getInstance().sanctionAttack(new SanctionAttackCallback(this, owner.getContext
          ()), owner.sanction.targetId, owner.sanction.id);
    }
  }
}
