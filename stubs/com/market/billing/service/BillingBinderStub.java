// Stand-in for the Market billing service (billing API v2), which can't be had here: the service
// the app binds to and reaches through asInterface. There is no market, so nothing is paid: billing
// is supported, but each purchase comes back as a cancelled order, unless a test's own call to
// markPurchased has marked the product as bought (then that one purchase comes back purchased).
// It answers as the market does: a reply Bundle at once, then the RESPONSE_CODE, IN_APP_NOTIFY and
// PURCHASE_STATE_CHANGED broadcasts to the app. The signed data is not signed.
package com.market.billing.service;

import android.app.ActivityThread;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BillingBinderStub implements BillingBinder {

	private static final BillingBinderStub market = new BillingBinderStub();
	private static final Set<String> bought = new HashSet<String>();
	/** Orders not yet confirmed by the app, by notification id. */
	private static final Map<String, JSONObject> orders = new HashMap<String, JSONObject>();
	private static long lastRequestId;

	private BillingBinderStub() {
	}

	/** The binder of a bound market service; none can be bound here, so the stand-in answers. */
	public static BillingBinder asInterface(IBinder binder) {
		return market;
	}

	/** A test's own call: the next purchase of the product is paid. */
	public static synchronized void markPurchased(String productId) {
		bought.add(productId);
	}

	@Override
	public synchronized Bundle sendBillingRequest(Bundle request) {
		String kind = request.getString("BILLING_REQUEST");
		String packageName = request.getString("PACKAGE_NAME");
		Bundle reply = new Bundle();
		reply.putInt("RESPONSE_CODE", 0);
		if ("CHECK_BILLING_SUPPORTED".equals(kind)) {
			return reply;
		}
		long requestId = ++lastRequestId;
		reply.putLong("REQUEST_ID", requestId);
		Intent response = new Intent("com.android.vending.billing.RESPONSE_CODE");
		send(response.putExtra("request_id", requestId).putExtra("response_code", 0), packageName);
		try {
			// No PURCHASE_INTENT goes in the reply, unlike the market, whose reply to
			// REQUEST_PURCHASE holds a PendingIntent the app starts to show its checkout. Here the
			// order is made at once and announced by IN_APP_NOTIFY.
			if ("REQUEST_PURCHASE".equals(kind)) {
				String productId = request.getString("ITEM_ID");
				String notificationId = "notify-" + requestId;
				orders.put(notificationId, new JSONObject().put("notificationId", notificationId)
						.put("orderId", "stand-in-order-" + requestId).put("packageName", packageName)
						.put("productId", productId).put("purchaseTime", System.currentTimeMillis())
						.put("purchaseState", bought.remove(productId) ? 0 : 1)
						.put("developerPayload", request.getString("DEVELOPER_PAYLOAD", "")));
				send(new Intent("com.android.vending.billing.IN_APP_NOTIFY").putExtra("notification_id",
						notificationId), packageName);
			} else if ("GET_PURCHASE_INFORMATION".equals(kind)) {
				JSONArray list = new JSONArray();
				for (String id : request.getStringArray("NOTIFY_IDS")) {
					if (orders.containsKey(id)) {
						list.put(orders.get(id));
					}
				}
				String data = new JSONObject().put("nonce", request.getLong("NONCE")).put("orders", list).toString();
				send(new Intent("com.android.vending.billing.PURCHASE_STATE_CHANGED")
						.putExtra("inapp_signed_data", data).putExtra("inapp_signature", ""), packageName);
			} else if ("CONFIRM_NOTIFICATIONS".equals(kind)) {
				for (String id : request.getStringArray("NOTIFY_IDS")) {
					orders.remove(id);
				}
			}
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		return reply;
	}

	/** Broadcasts to the app; the app hears it once its main thread runs again. */
	private static void send(Intent intent, String packageName) {
		Context context = ActivityThread.currentApplication();
		context.sendBroadcast(intent.setPackage(packageName));
	}
}
