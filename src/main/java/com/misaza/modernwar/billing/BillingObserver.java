/*
 * Subclasses supply the reactions to purchase responses, billing support and order-state changes,
 * and the base class keeps the activity and handler given at construction. Checkout starts through
 * startIntentSender on that activity. postPurchaseStateChange moves state changes onto the
 * handler's thread before onPurchaseStateChange runs.
 */
package com.misaza.modernwar.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Handler;

import com.dalrovel.common.util.LogUtil;
import com.dalrovel.common.util.PurchaseState;
import com.dalrovel.common.util.ResponseCode;

/**
 * The screen's side of billing (set with ResponseHandler.setUiListener): it hears the answers and
 * starts the market's checkout over the activity.
 */
public abstract class BillingObserver {
	final Activity activity;
	final Handler handler;

	BillingObserver(Activity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	public abstract void dispatchPurchaseResponse(PurchaseRequest request, ResponseCode responseCode);

	public abstract void dispatchBillingSupported(boolean supported);

	/** Runs on the handler's thread. */
	public abstract void onPurchaseStateChange(PurchaseState state, String itemId);

	/**
	 * A failed send is only logged, so the checkout does not appear and no response is dispatched.
	 */
	public void dispatchPendingIntent(PendingIntent pendingIntent, Intent intent) {
		try {
			activity.startIntentSender(pendingIntent.getIntentSender(), intent, 0, 0, 0);
		} catch (IntentSender.SendIntentException e) {
			LogUtil.error("BillingObserver", "checkout not started: " + e);
		}
	}

	final void postPurchaseStateChange(final PurchaseState state, final String itemId) {
		// The change is posted rather than called directly, so onPurchaseStateChange runs later on
		// the handler's thread even when the caller is already on that thread.
		handler.post(new Runnable() {
			@Override
			public void run() {
				onPurchaseStateChange(state, itemId);
			}
		});
	}
}
