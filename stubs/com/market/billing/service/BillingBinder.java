// Stand-in for the Market billing service's binder interface (IMarketBillingService, billing API
// v2), which can't be had here: the one call the app makes on the bound service.
package com.market.billing.service;

import android.os.Bundle;
import android.os.RemoteException;

public interface BillingBinder {

	/**
	 * Hands the service a request: BILLING_REQUEST (its kind), API_VERSION, PACKAGE_NAME and the
	 * kind's own keys. The reply holds RESPONSE_CODE and, for a request answered later by a
	 * RESPONSE_CODE broadcast, REQUEST_ID.
	 */
	Bundle sendBillingRequest(Bundle request) throws RemoteException;
}
