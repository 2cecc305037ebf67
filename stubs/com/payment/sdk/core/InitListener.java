// Stand-in for the payment SDK's init callback, which can't be had here: the interface the app's
// init listener implements to hear the result of PaymentClient.init.
package com.payment.sdk.core;

public interface InitListener {

	/** Initialisation finished; success is false if the client could not start. */
	void onInitFinished(boolean success);
}
