/*
 * Holds one order's fields as final values set once in the constructor, with no checks on them.
 */
package com.misaza.modernwar.billing;

import com.dalrovel.common.util.PurchaseState;

/** One order of the market's signed data, once the game server has checked the data. */
final class VerifiedPurchase {
	final PurchaseState purchaseState;
	final String notificationId;
	final String productId;
	final String orderId;
	/**
	 * Stored as given; no unit conversion happens here.
	 */
	final long purchaseTime;
	final String developerPayload;

	VerifiedPurchase(BillingService service, PurchaseState purchaseState, String notificationId,
			String productId, String orderId, long purchaseTime, String developerPayload) {
		this.purchaseState = purchaseState;
		this.notificationId = notificationId;
		this.productId = productId;
		this.orderId = orderId;
		this.purchaseTime = purchaseTime;
		this.developerPayload = developerPayload;
	}
}
