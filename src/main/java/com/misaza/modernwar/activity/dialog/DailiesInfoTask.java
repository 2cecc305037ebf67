/*
 * Handles the reply to a daily-info request: onSuccess passes the body's dailiesInfoVO object to
 * JsonParser.applyDailiesInfo, then asks the owning dialog to redraw the daily tab. If that leaves
 * no usable daily info, showDailyView shows a server error.
 */
package com.misaza.modernwar.activity.dialog;

import android.content.Context;

import com.misaza.modernwar.app.ApiErrorDelegate;
import com.misaza.modernwar.app.JsonParser;

import org.json.JSONObject;

final class DailiesInfoTask extends ApiErrorDelegate {
  final DoDailyDialogView dailyDialog;

  DailiesInfoTask(DoDailyDialogView dialog, Context context, int mode) {
    super(context, mode);
    this.dailyDialog = dialog;
  }

  @Override
  public final void onSuccess() {
    JSONObject dailiesInfo = this.body.optJSONObject("dailiesInfoVO");
    JsonParser.applyDailiesInfo(dailiesInfo);
    this.dailyDialog.showDailyView();
  }
}
