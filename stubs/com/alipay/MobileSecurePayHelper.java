// Stand-in for the Alipay secure-pay helper, which can't be had here: it checks whether the
// Alipay pay plug-in is ready, and here it never is, so no order is placed and nothing is paid.
package com.alipay;

import android.content.Context;

public final class MobileSecurePayHelper {

	/** The context is not kept. */
	public MobileSecurePayHelper(Context context) {
	}

	/** Whether the pay plug-in is installed and ready: always false. */
	public boolean a() {
		return false;
	}
}
