/*
 * Closes the PVP result view held by the delegate once an error alert is dismissed.
 */
package com.misaza.modernwar.view.dialog;

import com.misaza.modernwar.view.CloseCallback;

final class WeakCloseListener implements CloseCallback {
	WeakCloseListener(PvpResultDelegate delegate) {
		this.delegate = delegate;
	}

	@Override
	public void onClose() {
		delegate.view.close();
	}

	final PvpResultDelegate delegate;
}
