/*
 * Handles the server's reply to a gold order sent from a GoldItemView in the China build. A
 * non-blank tradeNoUpon starts payment for the view's product and stores the trade number and
 * product in AppBase. A blank one shows a server error toast. The loading indicator shown at click
 * time is hidden in both cases.
 */
package com.misaza.modernwar.view;

import android.content.Context;

import com.misaza.modernwar.activity.dialog.GoldsDialogActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.ApiErrorDelegate;
import com.heros.worldcampaign.R;
import com.dalrovel.common.util.AdSession;
import com.dalrovel.common.util.StringUtil;

final class GoldBuyCallback extends ApiErrorDelegate {
    final GoldItemView goldItemView;

    GoldBuyCallback(GoldItemView goldItemView, Context context) {
        super(context, 0);
        this.goldItemView = goldItemView;
    }

    @Override
    public void onSuccess() {
        String tradeNo = body.optString("tradeNoUpon");
        if (StringUtil.isNotBlank(tradeNo)) {
            GoldsDialogActivity.instance.startPayment(tradeNo, goldItemView.product);
            AppBase.pendingTradeNo = tradeNo;
            AppBase.priceInfo = goldItemView.product;
        } else {
            AdSession.showToast(R.string.common_server_error, goldItemView.getContext());
        }
        GoldsDialogActivity.instance.hideLoading();
    }
}
