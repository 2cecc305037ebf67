/*
 * Every received intent becomes a service start of BillingService carrying the same action and
 * extras; only IN_APP_NOTIFY is renamed.
 */
package com.misaza.modernwar.billing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hands the market's billing broadcasts to BillingService: a new notification becomes a request
 * for its order; response codes and order states go as they came.
 */
public final class BillingReceiver extends BroadcastReceiver {

	@Override
	public final void onReceive(Context context, Intent intent) {
		// The fresh intent keeps the action and extras but not the sender's component, so setClass
		// below can aim it at the service.
		Intent command = new Intent(intent.getAction()).putExtras(intent);
		if ("com.android.vending.billing.IN_APP_NOTIFY".equals(intent.getAction())) {
			command.setAction("com.misaza.modernwar.GET_PURCHASE_INFORMATION");
		}
		context.startService(command.setClass(context, BillingService.class));
	}
}
