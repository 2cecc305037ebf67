/*
 * Bridges in-app purchases between the market billing service and the game server. Commands arrive
 * through onStart by intent action: purchase-state broadcasts are checked against the server on a
 * worker thread, then each order is handed to ResponseHandler and its notification ids are
 * confirmed, while response-code broadcasts are matched to waiting requests by id. The static
 * connection, command queue and request map are shared by every instance, and onServiceConnected
 * drains the queue once a binding succeeds. All server calls go through post and execute, which
 * turn any network failure into a JSON reply whose header code is not 200.
 */
package com.misaza.modernwar.billing;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.misaza.modernwar.activity.dialog.DoDailyDialogView;
import com.misaza.modernwar.activity.dialog.GoldsDialogActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.model.PlayerData;
import com.market.billing.service.BillingBinder;
import com.market.billing.service.BillingBinderStub;
import com.dalrovel.common.net.HttpClientManager;
import com.dalrovel.common.net.ServerConfig;
import com.dalrovel.common.util.LogUtil;
import com.dalrovel.common.util.PurchaseState;
import com.dalrovel.common.util.ResponseCode;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BillingService extends Service
		implements ServiceConnection {
	/**
	 * Set from the binder in onServiceConnected and cleared in onServiceDisconnected; static, so
	 * every instance sees the same connection.
	 */
	static BillingBinder marketService;
	/**
	 * Requests waiting for a connection, run head-first by onServiceConnected; a request is
	 * removed only after it has run.
	 */
	static LinkedList pendingCommands = new LinkedList();
	/**
	 * Requests keyed by their Long request id, looked up and removed when a response-code
	 * broadcast arrives.
	 */
	static HashMap pendingRequests = new HashMap();

	/**
	 * Sends every entry of params as a UTF-8 form field to ServerConfig.baseUrl plus path; null
	 * params sends an empty form, and every value must be a String or the cast throws.
	 */
	private static String post(HttpClient client, String path, Map params) {
		HttpPost post = new HttpPost(ServerConfig.baseUrl + path);
		ArrayList<BasicNameValuePair> pairs = new ArrayList<BasicNameValuePair>();
		if (params != null) {
			for (String key : (Set<String>) params.keySet()) {
				pairs.add(new BasicNameValuePair(key, (String) params.get(key)));
			}
		}
		try {
			// If the encoding is rejected, the error is only logged and the post is still sent,
			// with no body set.
			post.setEntity(new UrlEncodedFormEntity(pairs, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			try {
				LogUtil.error("UponHttpClient UnsupportedEncodingException", e.getMessage());
			} catch (Throwable t) {
				LogUtil.error("UponHttpClient_1 UnsupportedEncodingException", " NULL POINT");
			}
		}
		return execute(client, post);
	}

	// Single attempt; on failure waits and falls back to a "402" header response.
	private static String execute(HttpClient client, HttpPost post) {
		for (int i = 0; i <= 0; i++) {
			try {
				HttpResponse response = client.execute(post);
				// Any status other than 200 is treated like an I/O error: it falls through to the
				// pause and then to the fallback reply.
				if (response.getStatusLine().getStatusCode() == 200) {
					return EntityUtils.toString(response.getEntity(), "UTF-8");
				}
			} catch (IOException e) {
				try {
					LogUtil.error("UponHttpClient IOException", e.getMessage());
				} catch (Throwable t) {
					LogUtil.error("UponHttpClient_1 IOException", " NULL POINT");
				}
			}
			try {
				Thread.sleep(2000L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		// Callers parse this reply, find a header code other than 200, and report failure (false
		// or null).
		return "{\"header\":{\"code\":\"402\"}}";
	}

	/**
	 * Runs on a worker thread. Orders are handled only when the server accepts the signed data; if
	 * it rejects it, the orders array is missing or the JSON is malformed, nothing is handled and
	 * no notification is confirmed.
	 */
	private void verifyPurchase(int startId, String signedData, String signature) {
		if (verifySignedData(signedData, signature)) {
			LogUtil.error("BillingService", "signed Data : " + signedData);
			try {
				JSONArray orders = new JSONObject(signedData).optJSONArray("orders");
				if (orders != null) {
					int length = orders.length();
					ArrayList<VerifiedPurchase> purchases = new ArrayList<VerifiedPurchase>();
					for (int i = 0; i < length; i++) {
						JSONObject order = orders.getJSONObject(i);
						// getInt, getString and getLong throw when a field is missing; since
						// orders are handled only in the second loop, one bad order drops the
						// whole batch before any order is handled.
						PurchaseState state = PurchaseState.fromInt(order.getInt("purchaseState"));
						String productId = order.getString("productId");
						long purchaseTime = order.getLong("purchaseTime");
						String orderId = order.optString("orderId", "");
						String notificationId = null;
						if (order.has("notificationId")) {
							notificationId = order.getString("notificationId");
						}
						String developerPayload = order.optString("developerPayload", "");
						purchases.add(new VerifiedPurchase(this, state, notificationId, productId, orderId, purchaseTime, developerPayload));
					}
					LogUtil.error("BillingService", "purchases.size " + purchases.size());
					ArrayList<String> notifyIds = new ArrayList<String>();
					for (VerifiedPurchase purchase : purchases) {
						// Orders without a notificationId are still handled but are left out of
						// the confirmation.
						if (purchase.notificationId != null) {
							notifyIds.add(purchase.notificationId);
						}
						LogUtil.error("BillingService", "ResponseHandler.purchaseResponse");
						PurchaseState purchaseState = purchase.purchaseState;
						String productId = purchase.productId;
						String orderId = purchase.orderId;
						ResponseHandler.handlePurchaseState(purchaseState, productId, purchase.purchaseTime, purchase.developerPayload);
					}
					if (!notifyIds.isEmpty()) {
						confirmNotifications(startId, notifyIds.toArray(new String[notifyIds.size()]));
					}
					return;
				}
			} catch (JSONException e) {
				LogUtil.logException("BillingService", "parse json error", e);
			}
		}
	}

	private boolean confirmNotifications(int startId, String[] notifyIds) {
		return new ConfirmNotifications(this, startId, notifyIds).runRequest();
	}

	/**
	 * Asks the server to remove a nonce for the current player; true only when the reply header
	 * code is 200, so a network failure yields false.
	 */
	public static boolean removeNonce(long nonce) {
		boolean removed = false;
		HttpClientManager.getInstance();
		HttpClient client = HttpClientManager.getClient();
		String response = post(client, "/google/order/remove/nonce/" + AppBase.instance.getPlayerId() + "/" + nonce, null);
		HttpClientManager.getInstance();
		// The client is released as soon as the reply is read, before any JSON parsing.
		HttpClientManager.release(client);
		if (response != null && !"".equals(response)) {
			try {
				if (new JSONObject(response).getJSONObject("header").getInt("code") == 200) {
					removed = true;
				}
			} catch (JSONException e) {
				LogUtil.error("BillingService", e.getMessage());
			}
		}
		return removed;
	}

	// Server-side check of the signed data; also credits any gem delta the server reports.
	private static boolean verifySignedData(String signedData, String signature) {
		boolean verified = false;
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("signedData", signedData);
		params.put("signature", signature);
		HttpClientManager.getInstance();
		HttpClient client = HttpClientManager.getClient();
		String response = post(client, "/google/order/verify/data/" + AppBase.instance.getPlayerId(), params);
		HttpClientManager.getInstance();
		HttpClientManager.release(client);
		if (response != null && !"".equals(response)) {
			try {
				JSONObject object = new JSONObject(response);
				JSONObject header = object.getJSONObject("header");
				// optInt gives 0 when deltaGem is absent, so nothing is credited; the credit is
				// applied before the header code is read. Example: gold 100 and deltaGem 50 leave
				// gold at 150. A reply without a body throws here, skipping both the credit and
				// verification.
				int deltaGem = object.getJSONObject("body").optInt("deltaGem");
				if (deltaGem > 0) {
					PlayerData player = AppBase.player;
					player.gold = deltaGem + player.gold;
					// Flags the recharge view for refresh and, if the gold dialog is open, redraws
					// its gold count at once.
					DoDailyDialogView.needsRechargeRefresh = true;
					if (GoldsDialogActivity.instance != null) {
						GoldsDialogActivity.instance.refreshGold();
					}
				}
				if (header.getInt("code") == 200) {
					verified = true;
				}
			} catch (JSONException e) {
				LogUtil.error("BillingService", e.getMessage());
			}
		}
		return verified;
	}

	/**
	 * Returns null on a network failure, on a header code other than 200, or on malformed JSON.
	 */
	public static Long getNonce() {
		Long nonce = null;
		HttpClientManager.getInstance();
		HttpClient client = HttpClientManager.getClient();
		String response = post(client, "/google/order/get/nonce/" + AppBase.instance.getPlayerId(), null);
		HttpClientManager.getInstance();
		HttpClientManager.release(client);
		if (response != null && !"".equals(response)) {
			try {
				JSONObject object = new JSONObject(response);
				if (object.getJSONObject("header").getInt("code") == 200) {
					nonce = object.getJSONObject("body").getLong("nonce");
				}
			} catch (JSONException e) {
				LogUtil.error("BillingService", e.getMessage());
			}
		}
		return nonce;
	}

	/**
	 * Binds this object as the connection callback; false when the bind is refused or throws
	 * SecurityException.
	 */
	final boolean bindToMarketBilling() {
		try {
			LogUtil.info("BillingService", "binding to Market billing service");
			if (bindService(new Intent("com.android.vending.billing.MarketBillingService.BIND").setPackage("com.android.vending"), this, Context.BIND_AUTO_CREATE)) {
				return true;
			}
			LogUtil.error("BillingService", "Could not bind to service.");
		} catch (SecurityException e) {
			LogUtil.error("BillingService", "Security exception: " + e);
		}
		return false;
	}

	/**
	 * Gives the service a base context, which bindService, unbindService and stopSelf use.
	 */
	public final void setContext(Context context) {
		attachBaseContext(context);
	}

	public final boolean checkBillingSupported() {
		return new CheckBillingSupported(this).runRequest();
	}

	public final boolean requestPurchase(String productId, String developerPayload) {
		return new PurchaseRequest(this, productId, developerPayload).runRequest();
	}

	/**
	 * An IllegalArgumentException from unbindService is ignored, so calling this when not bound is
	 * harmless.
	 */
	public final void unbind() {
		try {
			unbindService(this);
		} catch (IllegalArgumentException e) {
			// not bound
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder binder) {
		LogUtil.debug("BillingService", "Billing Service connected");
		marketService = BillingBinderStub.asInterface(binder);
		// Tracks the highest start id among the requests run here. Example: if requests with start
		// ids 3 and 5 run and the queue then empties, stopSelf(5) is called; if no request ran,
		// the value stays at -1 and the service is not stopped.
		int maxStartId = -1;
		while (true) {
			BillingRequest request = (BillingRequest) pendingCommands.peek();
			if (request == null) {
				if (maxStartId >= 0) {
					LogUtil.info("BillingService", "stopping service,startId: " + maxStartId);
					stopSelf(maxStartId);
				}
				return;
			}
			// A request that cannot run stops the draining and stays at the head of the queue, to
			// be retried on the next connection.
			if (!request.runIfConnected()) {
				break;
			}
			pendingCommands.remove();
			if (maxStartId < request.getStartId()) {
				maxStartId = request.getStartId();
			}
		}
		// Reached only through the break above; the connection is requested again so that the
		// remaining queue gets another chance to run.
		bindToMarketBilling();
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		LogUtil.warn("BillingService", "Billing service disconnected");
		marketService = null;
	}

	@Override
	public void onStart(Intent intent, int startId) {
		// Dispatches on the intent action; an unknown action is ignored.
		String action = intent.getAction();
		LogUtil.info("BillingService", "handleCommand action: " + action);
		if ("com.misaza.modernwar.CONFIRM_NOTIFICATION".equals(action)) {
			confirmNotifications(startId, intent.getStringArrayExtra("notification_id"));
		} else if ("com.misaza.modernwar.GET_PURCHASE_INFORMATION".equals(action)) {
			// The single notification id is wrapped in a one-element array for
			// GetPurchaseInformation.
			String[] notifyIds = {intent.getStringExtra("notification_id")};
			new GetPurchaseInformation(this, startId, notifyIds).runRequest();
		} else if ("com.android.vending.billing.PURCHASE_STATE_CHANGED".equals(action)) {
			// Verification makes blocking server calls, so it runs on a new thread rather than on
			// the thread that delivers onStart.
			new Thread() {
				@Override
				public void run() {
					verifyPurchase(startId, intent.getStringExtra("inapp_signed_data"), intent.getStringExtra("inapp_signature"));
				}
			}.start();
		} else if ("com.android.vending.billing.RESPONSE_CODE".equals(action)) {
			// A missing request_id becomes -1, and a missing response_code is treated as
			// RESULT_ERROR.
			long requestId = intent.getLongExtra("request_id", -1L);
			ResponseCode responseCode = ResponseCode.fromInt(intent.getIntExtra("response_code",
					ResponseCode.RESULT_ERROR.ordinal()));
			BillingRequest request = (BillingRequest) pendingRequests.get(requestId);
			if (request != null) {
				LogUtil.debug("BillingService", request.getClass().getSimpleName());
				request.responseCodeReceived(responseCode);
			}
			// The entry is removed whether or not it was found, so each request id is answered at
			// most once.
			pendingRequests.remove(Long.valueOf(requestId));
		}
	}
}
