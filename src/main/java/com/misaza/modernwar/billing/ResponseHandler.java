/*
 * Static relay from billing events to the one BillingObserver the UI has registered. Each dispatch
 * is dropped when no listener is set, and purchase states start a background PurchaseStateTask
 * only for orders carrying the expected payload key.
 */
package com.misaza.modernwar.billing;

import android.app.PendingIntent;
import android.content.Intent;

import com.misaza.modernwar.view.NotificationKeys;
import com.dalrovel.common.util.LogUtil;
import com.dalrovel.common.util.PurchaseState;
import com.dalrovel.common.util.ResponseCode;

public class ResponseHandler {
	/**
	 * Replaced by setUiListener, which is synchronized, but read by the dispatch methods without
	 * locking; null means no UI receives events.
	 */
	static BillingObserver uiListener;

	public static void dispatchPendingIntent(PendingIntent pendingIntent,
			Intent intent) {
		if (uiListener == null) {
			LogUtil.debug("ResponseHandler", "UI is not running");
		} else {
			uiListener.dispatchPendingIntent(pendingIntent, intent);
		}
	}

	public static void dispatchPurchaseResponse(PurchaseRequest request,
			ResponseCode code) {

		if (uiListener != null)
			uiListener.dispatchPurchaseResponse(request, code);
	}

	public static synchronized void setUiListener(BillingObserver listener) {
		uiListener = listener;
	}

	public static void handlePurchaseState(PurchaseState purchaseState,
			String itemId, long purchaseTime,String developerPayload) {
		// Orders whose payload differs from PURCHASE_KEY are dropped silently; developerPayload
		// must not be null, or equals throws.
		if(developerPayload.equals(NotificationKeys.PURCHASE_KEY)){
			new Thread(new PurchaseStateTask(purchaseState, itemId,
					purchaseTime, developerPayload)).start();
		}
	}

	public static void dispatchBillingSupported(boolean supported) {
		if (uiListener != null)
			uiListener.dispatchBillingSupported(supported);
	}
}
