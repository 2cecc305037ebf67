/*
 * Only writes the payment SDK's init result to the log under the tag PaymentInitListener; nothing
 * else here reacts to it.
 */
package com.misaza.modernwar.view.dialog;

import com.dalrovel.common.util.LogUtil;
import com.payment.sdk.core.InitListener;

/**
 * Logs whether the payment SDK is ready.
 */
public final class PaymentInitListener implements InitListener {

	@Override
	public final void onInitFinished(boolean success) {
		LogUtil.info("PaymentInitListener", "payment ready: " + success);
	}
}
