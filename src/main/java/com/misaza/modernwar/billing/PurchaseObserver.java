/*
 * Billing observer that logs the result of each purchase request and shows user feedback. When
 * billing is reported unsupported, a toast runnable is posted through the handler; purchase-state
 * changes show a success or cancel toast on the activity.
 */
package com.misaza.modernwar.billing;

import android.app.Activity;
import android.os.Handler;

import com.heros.worldcampaign.R;
import com.dalrovel.common.util.AdSession;
import com.dalrovel.common.util.LogUtil;
import com.dalrovel.common.util.PurchaseState;
import com.dalrovel.common.util.ResponseCode;

public final class PurchaseObserver extends BillingObserver {

	public PurchaseObserver(Handler handler, Activity activity) {
		super(activity, handler);
	}

	@Override
	public final void dispatchPurchaseResponse ( PurchaseRequest request, ResponseCode responseCode )
	{
		LogUtil.debug("BillingPurchaseObserver", request.requestId + ": " + responseCode);
		// Every outcome is only logged; OK and user-cancel get their own messages, and any other
		// code counts as a failure.
		if(responseCode == ResponseCode.RESULT_OK)
		{
			LogUtil.info("BillingPurchaseObserver", "purchase was successfully sent to server");
		} else
		if(responseCode == ResponseCode.RESULT_USER_CANCELED)
		{
			LogUtil.info("BillingPurchaseObserver", "user canceled purchase");
		} else
		{
			LogUtil.info("BillingPurchaseObserver", "purchase failed");
		}
	}

	@Override
	public final void dispatchBillingSupported(boolean supported) {
		LogUtil.info("BillingPurchaseObserver", "supported: " + supported);
		// Posting through the handler lets the toast run on the handler's thread, not on the
		// thread that reported support.
		if(!supported)
			handler.post(new NotSupportedNotifier(this));
	}

	@Override
	public final void onPurchaseStateChange ( PurchaseState state, String itemId )
	{
		LogUtil.info("BillingPurchaseObserver", "onPurchaseStateChange() itemId: " + itemId + " " + state);
		// A successful or canceled purchase shows a toast; a refund shows nothing.
		if(state == PurchaseState.PURCHASED) {
			AdSession.showToast(R.string.stip_payment_succeeded, activity);
		}else if(state == PurchaseState.CANCELED) {
			AdSession.showToast(R.string.stip_payment_cancel, activity);
		}else if (state == PurchaseState.REFUNDED) {
		}
	}


}
