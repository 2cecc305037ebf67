/*
 * Hides the shop's loading indicator, then turns each rechargeList entry into a PriceInfo and
 * appends a GoldItemView for it to goldList, in the order the server sent them.
 */
package com.misaza.modernwar.activity.dialog;

import com.misaza.modernwar.app.ApiErrorDelegate;
import com.misaza.modernwar.model.PriceInfo;
import com.misaza.modernwar.view.GoldItemView;

import org.json.JSONArray;
import org.json.JSONObject;

/** Lists the gold products of GET /payment/recharge/list in the shop. */
final class RechargeListTask extends ApiErrorDelegate {
	final GoldsDialogActivity activity;

	RechargeListTask(GoldsDialogActivity activity) {
		super(activity, 2);
		this.activity = activity;
	}

	@Override
	public final void onSuccess() {
		activity.hideLoading();
		JSONArray list = body.optJSONArray("rechargeList");
		// The null check sits in the loop condition, so a missing rechargeList adds no rows and
		// throws nothing.
		for (int i = 0; list != null && i < list.length(); i++) {
			JSONObject item = list.optJSONObject(i);
			PriceInfo product = new PriceInfo();
			// productId holds the gold count gdCnt, which startPayment later puts into the Alipay
			// order subject.
			product.productId = item.optInt("gdCnt");
			product.basePrice = item.optDouble("pr");
			product.vipPrice = item.optDouble("vipPr");
			product.quantity = item.optInt("qty");
			product.discountPercent = item.optInt("dc");
			product.currency = item.optString("cur");
			activity.goldList.addView(new GoldItemView(activity, product));
		}
	}
}
