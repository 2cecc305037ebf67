/*
 * runRequest first gets a nonce on a new thread and then calls itself again; once the nonce is
 * set, it passes to the base class, which moves to the main thread and sends.
 */
package com.misaza.modernwar.billing;

import android.os.Bundle;
import android.os.RemoteException;

/**
 * Asks the market for the orders behind notifications; it answers with PURCHASE_STATE_CHANGED,
 * whose signed data carries the nonce, which the game server hands out for the check.
 */
final class GetPurchaseInformation extends BillingRequest {
	final String[] notifyIds;
	/**
	 * volatile because the fetching thread writes the nonce and the main thread later reads it in
	 * run.
	 */
	volatile Long nonce;

	GetPurchaseInformation(BillingService service, int startId, String[] notifyIds) {
		super(service, startId);
		this.notifyIds = notifyIds;
	}

	/** The nonce is fetched off the main thread first; without one nothing is asked. */
	@Override
	boolean runRequest() {
		if (nonce != null) {
			return super.runRequest();
		}
		new Thread() {
			@Override
			public void run() {
				nonce = BillingService.getNonce();
				// If getNonce gives null, nothing is sent and no response code is reported, and
				// runRequest has already returned true.
				if (nonce != null) {
					runRequest();
				}
			}
		}.start();
		return true;
	}

	@Override
	long run() throws RemoteException {
		Bundle request = makeRequest("GET_PURCHASE_INFORMATION");
		// putLong unboxes nonce; run is reached only after runRequest has seen it non-null.
		request.putLong("NONCE", nonce);
		request.putStringArray("NOTIFY_IDS", notifyIds);
		return BillingService.marketService.sendBillingRequest(request).getLong("REQUEST_ID", -1);
	}
}
