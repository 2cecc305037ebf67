// Stand-in for the Tapjoy offer-wall SDK's connect callback, which can't be had here: the
// interface the app's connect listener implements to hear the result of d.a(String, listener).
package com.tapjoy;

public interface ConnectListener {

	/** The offer wall is connected. */
	void onConnectSuccess();

	/** The offer wall could not connect. The stand-in never calls this. */
	void onConnectFailure();
}
