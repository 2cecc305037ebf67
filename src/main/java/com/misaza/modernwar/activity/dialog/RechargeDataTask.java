/*
 * Handles the reply to the recharge-data request that DoDailyDialogView.onShow starts, always
 * built with mode 9. onSuccess parses rechargeHdData and, when that yields a Chapter, stores it in
 * AppBase.rechargeData and redraws the purchase tab.
 */
package com.misaza.modernwar.activity.dialog;

import android.content.Context;

import com.misaza.modernwar.app.ApiErrorDelegate;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.JsonParser;
import com.misaza.modernwar.model.Chapter;

import org.json.JSONObject;

final class RechargeDataTask extends ApiErrorDelegate {
  final DoDailyDialogView dailyDialog;

  RechargeDataTask(DoDailyDialogView dialog, Context context) {
    super(context, 9);
    this.dailyDialog = dialog;
  }

  @Override
  public final void onSuccess() {
    JSONObject rechargeJson = this.body.optJSONObject("rechargeHdData");
    Chapter recharge = JsonParser.parseRechargeData(rechargeJson);
    // A null parse result keeps the previous recharge data and skips the redraw.
    if (recharge != null) {
      AppBase.rechargeData = recharge;
      this.dailyDialog.showPurchaseView();
    }
  }
}
