/*
 * Handles the reply to the first-purchase reward claim started by
 * FirstPurchaseCarryOffClickListener. It hides the loading overlay, applies player info on
 * success, updates AppBase.rechargeData from rechargeHdData, and then removes the popup, calls its
 * closeCallback and shows any tip. The popup is reached through the listener's owner field.
 */
package com.misaza.modernwar.view;

import android.content.Context;

import com.misaza.modernwar.activity.BaseActivity;
import com.misaza.modernwar.app.ApiErrorDelegate;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.JsonParser;
import com.misaza.modernwar.model.Chapter;
import com.dalrovel.common.util.AdSession;
import com.dalrovel.common.util.StringUtil;
import com.heros.worldcampaign.R;

/**
 * The callback reaches the popup through owner.owner, the RechargeFirstPurchaseView held by the
 * click listener.
 */
final class FirstPurchaseCarryOffCallback extends ApiErrorDelegate {

  private final FirstPurchaseCarryOffClickListener owner;

  FirstPurchaseCarryOffCallback(FirstPurchaseCarryOffClickListener clickListener, Context context) {
    super(context, 0);
    this.owner = clickListener;
  }

  @Override
  public final void onSuccess() {
    ((BaseActivity) owner.owner.getContext()).hideLoading();

    int ec = body.optInt("ec");
    String tip = body.optString("tip");

    // Player info is applied only when ec is 0. Any other code shows a generic error, but the
    // steps below still run.
    if (ec == 0) {
      JsonParser.applyPlayerInfo(body.optJSONObject("extInfo"));

    } else {
      AdSession.showToast(R.string.common_unknown_error, owner.owner.getContext());
    }

    // This is parsed for every ec, so a failed claim can still change rechargeData.
    Chapter chapter = JsonParser.parseRechargeData(body.optJSONObject("rechargeHdData"));
    // Without parsed chapter data, the existing rechargeData only gets firstStatus set to 2. A null
    // rechargeData stays null even when a chapter was parsed.
    if (chapter == null) {
      if (AppBase.rechargeData != null) {
        // For example, with no chapter parsed and rechargeData present, only firstStatus becomes 2
        // and every other field stays as it was.
        AppBase.rechargeData.firstStatus = 2;
      }

    } else {
      if (AppBase.rechargeData != null) {
        AppBase.rechargeData = chapter;
      }
    }

    // The popup is removed here and its closeCallback is called directly below, instead of going
    // through dismiss.
    AdSession.removeView(owner.owner);

    // The view is closed after every success response, whatever ec was.
    if (owner.owner.closeCallback != null) {
      owner.owner.closeCallback.onClose();
    }

    if (StringUtil.isNotBlank(tip)) {
      // The tip is shown after the popup closes, so it is not hidden behind it.
      AdSession.showToast(tip, owner.owner.getContext());
    }
  }
}
