/*
 * Runnable that shows the in-app-not-supported toast on the observer's activity when it is posted
 * to a handler.
 */
package com.misaza.modernwar.billing;

import com.heros.worldcampaign.R;
import com.dalrovel.common.util.AdSession;

final class NotSupportedNotifier
implements Runnable
{

	NotSupportedNotifier(PurchaseObserver observer)
{
	this.observer = observer;
}

	public final void run()
{
	AdSession.showToast(R.string.in_app_not_support, observer.activity);
}

final PurchaseObserver observer;
}
