// Stand-in for the payment SDK's client, which can't be had here: there is no network and no
// payment can complete; init succeeds but there is nothing that takes money.
package com.payment.sdk.core;

import android.app.Activity;

public final class PaymentClient {

	private static PaymentClient instance;

	private String appId;
	private String language;

	private PaymentClient() {
	}

	/**
	 * Sets up the client for the app id. The listener hears onInitFinished(true) on the caller's
	 * thread before this returns. The activity is not kept.
	 */
	public static void init(Activity activity, String appId, InitListener listener) {
		PaymentClient client = getInstance();
		synchronized (client) {
			client.appId = appId;
		}
		if (listener != null) {
			listener.onInitFinished(true);
		}
	}

	/** The one client, made on first use, so it is never null even before init. */
	public static synchronized PaymentClient getInstance() {
		if (instance == null) {
			instance = new PaymentClient();
		}
		return instance;
	}

	/** Sets the language of the payment screens, e.g. "en_US"; there are none here. */
	public synchronized void setLanguage(String language) {
		this.language = language;
	}
}
