/*
 * Sends CONFIRM_NOTIFICATIONS with the notify ids and returns the reply's REQUEST_ID. A missing id
 * gives -1, so the base class does not keep the request for a later response.
 */
package com.misaza.modernwar.billing;

import android.os.Bundle;
import android.os.RemoteException;

/** Tells the market the app has the orders behind these notifications, so it stops sending them. */
final class ConfirmNotifications extends BillingRequest {
	final String[] notifyIds;

	ConfirmNotifications(BillingService service, int startId, String[] notifyIds) {
		super(service, startId);
		this.notifyIds = notifyIds;
	}

	@Override
	long run() throws RemoteException {
		Bundle request = makeRequest("CONFIRM_NOTIFICATIONS");
		request.putStringArray("NOTIFY_IDS", notifyIds);
		return BillingService.marketService.sendBillingRequest(request).getLong("REQUEST_ID", -1);
	}
}
