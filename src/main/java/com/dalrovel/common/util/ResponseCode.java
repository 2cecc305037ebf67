/*
 * Translates the billing service's integer response into a constant by ordinal.
 */
package com.dalrovel.common.util;

/**
 * The billing service's response codes, in its numeric order.
 */
public enum ResponseCode {
	RESULT_OK, RESULT_USER_CANCELED, RESULT_SERVICE_UNAVAILABLE, RESULT_BILLING_UNAVAILABLE,
	RESULT_ITEM_UNAVAILABLE, RESULT_DEVELOPER_ERROR, RESULT_ERROR;

	/**
	 * An unknown number counts as RESULT_ERROR.
	 */
	public static ResponseCode fromInt(int index) {
		ResponseCode[] values = values();
		if (index < 0 || index >= values.length) {
			return RESULT_ERROR;
		}
		// So 0 is RESULT_OK and 6 is RESULT_ERROR; -1 or 7 also give RESULT_ERROR.
		return values[index];
	}
}
