// Stand-in for the session class of the obfuscated social-network (Facebook) SDK, which can't be
// had here: there is no network and no one is ever signed in; sign-in ends as cancelled and any
// request fails with an IOException.
package com.b.a;

import android.app.Activity;
import android.os.Bundle;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

public class b {

	private final String appId;

	public b(String appId) {
		this.appId = appId;
	}

	/** Whether the session is valid (signed in): always false. */
	public boolean a() {
		return false;
	}

	/** The access token: null, as there is none. */
	public String b() {
		return null;
	}

	/** When the access token expires: 0, as there is none. */
	public long c() {
		return 0L;
	}

	/**
	 * Starts sign-in with the given permissions. The listener hears a() (cancelled) on the
	 * caller's thread before this returns; it never hears success.
	 */
	public void a(Activity activity, String[] permissions, d listener) {
		if (listener != null) {
			listener.a();
		}
	}

	/**
	 * Sends a request to the graph path with the given parameters and HTTP method. Nothing is
	 * sent: it always throws an IOException, as no one is signed in.
	 */
	public String a(String graphPath, Bundle params, String httpMethod)
			throws FileNotFoundException, MalformedURLException, IOException {
		throw new IOException("not signed in: " + httpMethod + " " + graphPath + " was not sent");
	}
}
