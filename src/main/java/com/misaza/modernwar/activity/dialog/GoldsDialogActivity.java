/*
 * onCreate shows the gold count and binds in-app billing outside the China build. It then asks the
 * server for the product list, and RechargeListTask fills that list into goldList. The Alipay path
 * goes from startPayment to the plug-in, whose message comes to handleMessage;
 * AlipayConfirmCallback then stores the new gold and calls refreshGold. The static instance points
 * at the most recently created shop and is cleared on destroy only while it still points here.
 */
package com.misaza.modernwar.activity.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.ServerApi;
import com.misaza.modernwar.billing.BillingService;
import com.misaza.modernwar.billing.PurchaseObserver;
import com.misaza.modernwar.billing.ResponseHandler;
import com.misaza.modernwar.model.PriceInfo;
import com.heros.worldcampaign.R;
import com.dalrovel.common.util.AdSession;

import com.alipay.MobileSecurePayHelper;
import com.alipay.MobileSecurePayer;

/**
 * The gold shop: the player's gold and the gold products the server sells, each with its buy
 * button (view/GoldItemView). Purchases go through in-app billing, or through Alipay orders in the
 * China build.
 */
public class GoldsDialogActivity extends DialogActivity implements View.OnClickListener, Handler.Callback {
	public static GoldsDialogActivity instance;
	/** Set by whoever opens the shop, so a second tap opens no second copy; cleared when the main screen resumes. */
	public static boolean isOpen;

	public MobileSecurePayHelper payHelper;
	public BillingService billingService;
	/**
	 * Created on the activity's thread with this activity as its callback, so the Alipay plug-in's
	 * result messages arrive in handleMessage; PurchaseObserver gets the same handler for posting
	 * billing state changes.
	 */
	Handler handler = new Handler(this);
	TextView goldCount;
	LinearLayout goldList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.golds_dialog_view);
		instance = this;
		goldCount = (TextView) findViewById(R.id.gold_count);
		goldList = (LinearLayout) findViewById(R.id.gold_list);
		findViewById(R.id.close_img).setOnClickListener(this);
		refreshGold();
		// In the China build billingService stays null, so onDestroy skips both the unbind and the
		// UI listener reset.
		if (!AppBase.chinaVersion) {
			billingService = new BillingService();
			billingService.setContext(this);
			ResponseHandler.setUiListener(new PurchaseObserver(handler, this));
			billingService.checkBillingSupported();
		}
		showLoading();
		// RechargeListTask hides the loading indicator shown above once the list arrives.
		ServerApi.getInstance().getRechargeList(new RechargeListTask(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (billingService != null) {
			ResponseHandler.setUiListener(null);
			billingService.unbind();
		}
		// A newer shop may already have replaced instance; clearing it only when it is this one
		// keeps the newer reference intact.
		if (instance == this) {
			instance = null;
		}
	}

	@Override
	public final void onClick(View v) {
		closeDialog();
	}

	/** Shows the player's gold here and on the main screen; may be called from any thread. */
	public final void refreshGold() {
		// The runnable reads AppBase.player.gold when it runs, so the count shown is the value at
		// that moment, not at the time refreshGold was called.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				goldCount.setText(String.valueOf(AppBase.player.gold));
				if (MainActivity.instance != null) {
					// When there is no main screen instance, only this dialog's count changes.
					MainActivity.instance.refreshStats();
				}
			}
		});
	}

	/** Hands the Alipay order to the pay plug-in; its result comes to handleMessage. */
	public final void startPayment(String tradeNo, PriceInfo product) {
		// The order text is key="value" pairs joined by &: the trade number, a subject built from
		// productId (which RechargeListTask fills with the gold count gdCnt), and the price from
		// getPrice(true).
		String order = "out_trade_no=\"" + tradeNo + "\"&subject=\"" + getString(R.string.golds_order_subject,
				product.productId) + "\"&total_fee=\"" + product.getPrice(true) + "\"";
		// A false return means the plug-in did not take the order, and this is shown as a
		// cancelled payment; request code 1 is passed as given.
		if (!new MobileSecurePayer().pay(order, handler, 1, this)) {
			AdSession.showToast(R.string.stip_payment_cancel, this);
		}
	}

	/**
	 * The plug-in's result for the pending order (AppBase.pendingTradeNo): once paid (status 9000)
	 * the server confirms the order and gives the gold, otherwise nothing was paid.
	 */
	@Override
	public final boolean handleMessage(Message msg) {
		// String.valueOf turns a null obj into "null", which lacks the 9000 marker and so counts
		// as not paid.
		if (String.valueOf(msg.obj).contains("resultStatus={9000}")) {
			showLoading();
			// The trade number and quantity come from AppBase fields, not from the message, so the
			// confirmation uses whatever order those fields hold when the result arrives.
			ServerApi.getInstance().confirmAlipayOrder(AppBase.pendingTradeNo, AppBase.priceInfo.quantity,
					new AlipayConfirmCallback(this));
		} else {
			AdSession.showToast(R.string.stip_payment_cancel, this);
		}
		// Returning true marks every message as handled, whatever its what code.
		return true;
	}
}
