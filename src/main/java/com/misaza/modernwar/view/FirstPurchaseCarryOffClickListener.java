/*
 * Sends the first-purchase reward claim when the popup's button is tapped. It shows the loading
 * overlay on the popup's activity, then calls receiveRechargeRewards with 21 and a
 * FirstPurchaseCarryOffCallback for the reply.
 */
package com.misaza.modernwar.view;

import android.view.View;

import com.misaza.modernwar.activity.BaseActivity;
import com.misaza.modernwar.app.ServerApi;
import com.dalrovel.common.view.ClickSoundListener;

final class FirstPurchaseCarryOffClickListener extends ClickSoundListener {

  /**
   * Package-level so FirstPurchaseCarryOffCallback can reach the popup through it.
   */
  final RechargeFirstPurchaseView owner;

  FirstPurchaseCarryOffClickListener(RechargeFirstPurchaseView v) {
    this.owner = v;
  }

  @Override
  public void click(@SuppressWarnings("unused") View v) {
    ((BaseActivity) owner.getContext()).showLoading();

    // The loading overlay shown here is hidden by FirstPurchaseCarryOffCallback when a success
    // response arrives.
    ServerApi.getInstance().receiveRechargeRewards(new FirstPurchaseCarryOffCallback(this, owner.getContext()),
        21);
  }
}
