/*
 * Subclasses build their bundle in run and may override runRequest and responseCodeReceived.
 * runRequest moves to the main thread and tries runIfConnected; if the service is not bound, it
 * binds and queues the request. A request whose run returns a non-negative id is kept in
 * pendingRequests for the later reply. startId records the service start the request belongs to,
 * and some subclasses pass -1.
 */
package com.misaza.modernwar.billing;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.dalrovel.common.util.LogUtil;
import com.dalrovel.common.util.ResponseCode;

/**
 * One request to the market's billing service. It is sent at once when the service is bound, else
 * it waits in BillingService.pendingCommands until the binding is made. Requests are sent on the
 * main thread, where the binding and the pending lists live.
 */
abstract class BillingRequest {
	/**
	 * Shared handler on the main looper, used only to move runRequest onto the main thread.
	 */
	static final Handler mainHandler = new Handler(Looper.getMainLooper());

	final BillingService service;
	final int startId;
	long requestId;

	BillingRequest(BillingService service, int startId) {
		this.service = service;
		this.startId = startId;
	}

	final int getStartId() {
		return startId;
	}

	/** Sends the request, or binds and queues it; false when the service can't be bound. */
	boolean runRequest() {
		// Off the main thread the call reposts itself and returns true at once, so a later bind
		// failure on the main thread is reported only through responseCodeReceived.
		if (Looper.myLooper() != Looper.getMainLooper()) {
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					runRequest();
				}
			});
			return true;
		}
		if (runIfConnected()) {
			return true;
		}
		// A true result means the bind was started; the queued request is sent once the connection
		// is made.
		if (service.bindToMarketBilling()) {
			BillingService.pendingCommands.add(this);
			return true;
		}
		// Neither bound nor bindable: the subclass's responseCodeReceived gets
		// RESULT_SERVICE_UNAVAILABLE, which does nothing in the base class.
		responseCodeReceived(ResponseCode.RESULT_SERVICE_UNAVAILABLE);
		return false;
	}

	/** Sends the request if the service is bound; a request answered later is kept by its id. */
	final boolean runIfConnected() {
		if (BillingService.marketService == null) {
			return false;
		}
		try {
			requestId = run();
			// A negative id, such as the -1 run returns when the reply already answered or had no
			// REQUEST_ID, keeps the request out of the pending map.
			if (requestId >= 0) {
				BillingService.pendingRequests.put(requestId, this);
			}
			return true;
		} catch (RemoteException e) {
			LogUtil.warn("BillingService", "billing service died: " + e);
			// Clearing the dead binding makes the next runIfConnected return false, so runRequest
			// binds again and queues.
			BillingService.marketService = null;
			return false;
		}
	}

	/** A request of the given kind with the keys every request carries. */
	final Bundle makeRequest(String kind) {
		Bundle request = new Bundle();
		request.putString("BILLING_REQUEST", kind);
		request.putInt("API_VERSION", 2);
		request.putString("PACKAGE_NAME", service.getPackageName());
		return request;
	}

	/** Sends the request; returns its REQUEST_ID, or -1 when the reply already answered it. */
	abstract long run() throws RemoteException;

	/** The service's answer to the request. */
	void responseCodeReceived(ResponseCode responseCode) {
	}
}
