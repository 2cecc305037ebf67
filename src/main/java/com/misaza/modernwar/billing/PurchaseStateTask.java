/*
 * Logs the item, state and time, then passes the state and item to the current uiListener, which
 * moves them onto its handler's thread.
 */
package com.misaza.modernwar.billing;

import com.dalrovel.common.util.LogUtil;
import com.dalrovel.common.util.PurchaseState;

/** Hands a checked order's state to the screen's observer, on its thread. */
final class PurchaseStateTask implements Runnable {
	final PurchaseState state;
	final String itemId;
	final long time;

	PurchaseStateTask(PurchaseState state, String itemId, long time, String payload) {
		this.state = state;
		this.itemId = itemId;
		this.time = time;
	}

	@Override
	public final void run() {
		LogUtil.info("PurchaseStateTask", itemId + " " + state + " at " + time);
		BillingObserver observer = ResponseHandler.uiListener;
		// With no observer set, as after the shop has been destroyed, the state is only logged.
		if (observer != null) {
			observer.postPurchaseStateChange(state, itemId);
		}
	}
}
