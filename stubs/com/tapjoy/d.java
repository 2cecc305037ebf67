// Stand-in for the Tapjoy offer-wall SDK's entry point (obfuscated as d), which can't be had here:
// there is no network and no offers; connecting succeeds at once but there is nothing to show.
package com.tapjoy;

public final class d {

	private static String appId;

	private d() {
	}

	/** Set-up call made before connecting; does nothing here. */
	public static void a() {
	}

	/** Set-up call made before connecting; does nothing here. */
	public static void b() {
	}

	/**
	 * Connects with the given app id. The listener hears onConnectSuccess() on the caller's
	 * thread before this returns.
	 */
	public static void a(String id, ConnectListener listener) {
		synchronized (d.class) {
			appId = id;
		}
		if (listener != null) {
			listener.onConnectSuccess();
		}
	}
}
