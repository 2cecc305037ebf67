/*
 * Sends CHECK_BILLING_SUPPORTED and takes the answer straight from the reply, so run always
 * returns -1 and the request never waits in pendingRequests.
 */
package com.misaza.modernwar.billing;

import android.os.RemoteException;

import com.dalrovel.common.util.ResponseCode;

/** Asks whether the market takes in-app purchases; the answer goes to the UI's observer. */
final class CheckBillingSupported extends BillingRequest {

	CheckBillingSupported(BillingService service) {
		super(service, -1);
	}

	@Override
	long run() throws RemoteException {
		// A reply without RESPONSE_CODE is read as RESULT_ERROR's ordinal, which dispatches false.
		int code = BillingService.marketService.sendBillingRequest(makeRequest("CHECK_BILLING_SUPPORTED"))
				.getInt("RESPONSE_CODE", ResponseCode.RESULT_ERROR.ordinal());
		responseCodeReceived(ResponseCode.fromInt(code));
		return -1;
	}

	@Override
	void responseCodeReceived(ResponseCode responseCode) {
		ResponseHandler.dispatchBillingSupported(responseCode == ResponseCode.RESULT_OK);
	}
}
