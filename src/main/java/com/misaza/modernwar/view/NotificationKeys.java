/*
 * Holds one constant that GoldConfirmDialog passes with each purchase request.
 */
package com.misaza.modernwar.view;

/** The developer payload sent with each in-app purchase; an order coming back without it is not the app's. */
public final class NotificationKeys {
	public static final String PURCHASE_KEY = "modernwar-gold-v2";
}
