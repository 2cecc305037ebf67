/*
 * Maps the billing service's integer state onto constants by ordinal.
 */
package com.dalrovel.common.util;

/**
 * The state of an in-app purchase as the billing service reports it, in its numeric order.
 */
public enum PurchaseState {
	PURCHASED, CANCELED, REFUNDED;

	/**
	 * An unknown number counts as CANCELED.
	 */
	public static PurchaseState fromInt(int index) {
		PurchaseState[] values = values();
		if (index < 0 || index >= values.length) {
			return CANCELED;
		}
		// So 0 is PURCHASED and 2 is REFUNDED; reordering the constants changes this mapping.
		return values[index];
	}
}
