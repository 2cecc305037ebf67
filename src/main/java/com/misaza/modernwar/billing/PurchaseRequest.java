/*
 * run sends REQUEST_PURCHASE with the item and payload. A non-OK code goes to the UI through
 * dispatchPurchaseResponse and run returns -1. On OK, run hands the checkout PendingIntent to the
 * UI and returns REQUEST_ID so the later response can find the request.
 */
package com.misaza.modernwar.billing;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;

import com.dalrovel.common.util.ResponseCode;

/**
 * Buys a product: the market shows its checkout (PURCHASE_INTENT) and later tells the order's
 * state through IN_APP_NOTIFY. The payload comes back with the order.
 */
final class PurchaseRequest extends BillingRequest {
	final String productId;
	final String developerPayload;

	PurchaseRequest(BillingService service, String productId, String developerPayload) {
		super(service, -1);
		this.productId = productId;
		this.developerPayload = developerPayload;
	}

	@Override
	long run() throws RemoteException {
		Bundle request = makeRequest("REQUEST_PURCHASE");
		request.putString("ITEM_ID", productId);
		request.putString("DEVELOPER_PAYLOAD", developerPayload);
		Bundle reply = BillingService.marketService.sendBillingRequest(request);
		// A missing RESPONSE_CODE is read as RESULT_ERROR's ordinal, so the purchase counts as
		// failed.
		ResponseCode code = ResponseCode.fromInt(reply.getInt("RESPONSE_CODE", ResponseCode.RESULT_ERROR.ordinal()));
		if (code != ResponseCode.RESULT_OK) {
			responseCodeReceived(code);
			return -1;
		}
		PendingIntent checkout = reply.getParcelable("PURCHASE_INTENT");
		// With no PURCHASE_INTENT no checkout is shown, yet the request id is still returned and
		// kept.
		if (checkout != null) {
			ResponseHandler.dispatchPendingIntent(checkout, new Intent());
		}
		return reply.getLong("REQUEST_ID", -1);
	}

	@Override
	void responseCodeReceived(ResponseCode responseCode) {
		ResponseHandler.dispatchPurchaseResponse(this, responseCode);
	}
}
