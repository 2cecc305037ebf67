/*
 * Bound to the main looper whatever thread builds it, and keeps the AppBase it was created with.
 */
package com.misaza.modernwar.app;

import android.os.Handler;
import android.os.Looper;

/**
 * The application's handler on the main thread: server replies are delivered through it.
 */
public final class AppHandler extends Handler {

	final AppBase app;

	public AppHandler(AppBase app) {
		super(Looper.getMainLooper());
		this.app = app;
	}
}
