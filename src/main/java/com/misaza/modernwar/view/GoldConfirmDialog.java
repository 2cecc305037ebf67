/*
 * Confirms a gold purchase showing the product id and its price. Yes starts an in-app purchase
 * through GoldsDialogActivity's billing service with NotificationKeys.PURCHASE_KEY and then
 * closes. The constructor does not show the dialog.
 */
package com.misaza.modernwar.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.misaza.modernwar.activity.dialog.GoldsDialogActivity;
import com.misaza.modernwar.model.PriceInfo;
import com.heros.worldcampaign.R;

/**
 * Asks whether to buy the gold product for its price; yes buys it through in-app billing.
 */
final class GoldConfirmDialog extends BaseView implements View.OnClickListener {
	final PriceInfo product;

	GoldConfirmDialog(Context context, PriceInfo product) {
		super(R.layout.gold_confirm_view, context);
		this.product = product;
		// A discount switches to getPrice(false). For example, with discountPercent 0 the base
		// price is shown, and a base price of 4.99 displays as "4.99$".
		double price = product.discountPercent > 0 ? product.getPrice(false) : product.basePrice;
		((TextView) findViewById(R.id.confirm_desc)).setText(context.getString(R.string.golds_confirm,
				product.productId, price + "$"));
		findViewById(R.id.confirm_btn).setOnClickListener(this);
	}

	@Override
	public final void onClick(View v) {
		// This reads the static GoldsDialogActivity.instance, so that activity must exist while
		// the dialog is up.
		GoldsDialogActivity.instance.billingService.requestPurchase(String.valueOf(product.productId),
				NotificationKeys.PURCHASE_KEY);
		// It closes right after the request; the purchase result does not come back through this
		// dialog.
		dismiss();
	}
}
