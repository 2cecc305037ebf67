// Stand-in for the Alipay secure payer, which can't be had here: it hands an order to the Alipay
// pay plug-in and reports the result to a handler. There is no plug-in, so no money is taken: each
// order comes back as cancelled by the user (result status 6001).
package com.alipay;

import android.app.Activity;
import android.os.Handler;

public final class MobileSecurePayer {

	/**
	 * Starts paying the order. The result text ("resultStatus={code};memo={...};result={...}",
	 * 9000 = paid) comes to the handler later as the obj of a message with the given what.
	 * Returns whether the plug-in took the order.
	 */
	public boolean pay(String orderInfo, Handler handler, int what, Activity activity) {
		handler.obtainMessage(what, "resultStatus={6001};memo={cancelled};result={}").sendToTarget();
		return true;
	}
}
