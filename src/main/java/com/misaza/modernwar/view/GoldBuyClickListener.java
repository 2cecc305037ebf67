/*
 * Starts a gold purchase when a GoldItemView's buy button is clicked. Other builds open a
 * GoldConfirmDialog for the product. The China build uses the shared payHelper instead.
 */
package com.misaza.modernwar.view;

import android.view.View;

import com.misaza.modernwar.activity.dialog.GoldsDialogActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.ServerApi;
import com.dalrovel.common.util.AdSession;
import com.dalrovel.common.view.ClickSoundListener;

import com.alipay.MobileSecurePayHelper;

final class GoldBuyClickListener extends ClickSoundListener {
    final GoldItemView goldItemView;

    GoldBuyClickListener(GoldItemView goldItemView) {
        this.goldItemView = goldItemView;
    }

    @Override
    public void click(View view) {
        if (AppBase.chinaVersion) {
            // payHelper is kept on GoldsDialogActivity.instance, so it is created on the first
            // click and then shared by every item view. The order for the product's quantity is
            // sent only when payHelper.a() returns true, and GoldBuyCallback hides the loading
            // again.
            if (GoldsDialogActivity.instance.payHelper == null) {
                GoldsDialogActivity.instance.payHelper = new MobileSecurePayHelper(goldItemView.getContext());
            }
            if (GoldsDialogActivity.instance.payHelper.a()) {
                GoldsDialogActivity.instance.showLoading();
                ServerApi.getInstance().addAlipayOrder(goldItemView.product.quantity, new GoldBuyCallback(goldItemView, goldItemView.getContext()));
            }
        } else {
            AdSession.showView(new GoldConfirmDialog(goldItemView.getContext(), goldItemView.product));
        }
    }
}
