/*
 * Tests the gold shop, GoldsDialogActivity: listing products, in-app billing, an order through the
 * pay plug-in, and the free-gold offer wall. openShop starts the game, taps the plus control,
 * builds the activity from the intent the main screen started and waits for three product rows.
 * buy taps a row, then a confirm button if one appears. runBilling does the system's part by
 * starting BillingService for each service intent the app queued, so the billing flow advances
 * while the main thread runs. The before and after hooks reset the static billing binding and
 * AppBase.chinaVersion, which would otherwise carry over between tests.
 */
package com.misaza.modernwar.gold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.alipay.MobileSecurePayHelper;
import com.heros.worldcampaign.R;
import com.market.billing.service.BillingBinderStub;
import com.misaza.modernwar.GameTest;
import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.activity.dialog.GoldsDialogActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.billing.BillingService;
import com.misaza.modernwar.view.NotificationKeys;
import com.misaza.stub.server.GameServer;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

public class GoldTest extends GameTest {

	/** The test's own setting for the Alipay path: the pay plug-in counts as installed. */
	@Implements(MobileSecurePayHelper.class)
	public static class InstalledPayHelper {
		/**
		 * Applied only in the test whose Config lists this shadow and instruments the com.alipay
		 * package, which Robolectric needs before it can shadow a class there.
		 */
		@Implementation
		protected boolean a() {
			return true;
		}
	}

	/**
	 * Set by openShop, or by a test directly, so later checks can read the main screen.
	 */
	MainActivity main;
	/**
	 * Start ids handed to BillingService, incremented on every command so that each start gets a
	 * distinct id.
	 */
	int startId;

	@Before
	public void unbindMarket() {
		// The billing binding is static and would outlive a test.
		new BillingService().onServiceDisconnected(null);
	}

	@After
	public void resetBuild() {
		// Tests that switch to the other payment path set this static flag; clearing it makes the
		// next test run the default billing path.
		AppBase.chinaVersion = false;
	}

	/** Opens the gold shop with the main screen's plus control and waits for its products. */
	GoldsDialogActivity openShop() {
		main = startGame();
		main.findViewById(R.id.main_plus).performClick();
		// next(main) supplies the intent the plus tap started, and setup runs the activity through
		// to resumed.
		GoldsDialogActivity shop = Robolectric.buildActivity(GoldsDialogActivity.class, next(main)).setup().get();
		LinearLayout list = shop.findViewById(R.id.gold_list);
		// The three rows appear only after the recharge list reply, which the first test checks
		// was a GET.
		waitFor(() -> list.getChildCount() == 3);
		return shop;
	}

	/** Taps a product's buy button, and yes when a confirm step shows. */
	static void buy(GoldsDialogActivity shop, int row) {
		((LinearLayout) shop.findViewById(R.id.gold_list)).getChildAt(row).findViewById(R.id.buy_btn).performClick();
		// Rows that buy at once show no confirm_btn, so a null here is the normal case.
		View yes = shop.findViewById(R.id.confirm_btn);
		if (yes != null) {
			yes.performClick();
		}
	}

	/** Runs the main thread, starting BillingService for each command handed to it, as the system does. */
	void runBilling(BooleanSupplier until) {
		waitFor(() -> {
			// Drains every service intent queued since the last pass. Intents without a component
			// are skipped because buildService needs a concrete class. The predicate is tested
			// only after the queue is empty, so a command queued by another command is handled on
			// a later pass.
			Intent command;
			while ((command = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
				if (command.getComponent() != null) {
					Robolectric.buildService(BillingService.class, command).create().startCommand(0, ++startId);
				}
			}
			return until.getAsBoolean();
		});
	}

	/**
	 * Compares against the latest toast only, so a matching toast is missed if another one shows
	 * after it.
	 */
	static boolean toasted(String text) {
		return text.equals(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void plusControlListsTheGoldProductsWithPriceAndDiscount() {
		GoldsDialogActivity shop = openShop();
		assertEquals("GET", GameServer.lastRequest("/payment/recharge/list/10001").method);
		assertEquals("37", text(shop, R.id.gold_count));
		LinearLayout list = shop.findViewById(R.id.gold_list);
		View first = list.getChildAt(0), last = list.getChildAt(2);
		assertEquals("50", text(first, R.id.gold_count));
		assertEquals("0.99$", text(first, R.id.orig_price));
		assertEquals(View.GONE, first.findViewById(R.id.discount).getVisibility());
		assertEquals("600", text(last, R.id.gold_count));
		assertEquals("9.99$", text(last, R.id.orig_price));
		assertEquals("20% off", text(last, R.id.discount));
		assertEquals("7.99$", text(last, R.id.discount_price));

		// While it is open another tap opens no second copy; once the main screen is back
		// (its onResume clears isOpen) the gold count opens it.
		main.findViewById(R.id.gold_count).performClick();
		assertNull(shadowOf(main).getNextStartedActivity());
		GoldsDialogActivity.isOpen = false;
		main.findViewById(R.id.gold_count).performClick();
		assertEquals(GoldsDialogActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void paidInAppPurchaseAddsDeltaGemAndRefreshesTheGoldShown() {
		reply("gold-paid");
		// The billing binder reports product 50 as bought. With the gold-paid replies, the nonce
		// and verify calls succeed and gold goes from 37 to 137 on both the shop and the main
		// screen.
		BillingBinderStub.markPurchased("50");
		GoldsDialogActivity shop = openShop();
		buy(shop, 0);
		runBilling(() -> toasted("Payment succeeded."));

		assertEquals(137, AppBase.player.gold);
		assertEquals("137", text(shop, R.id.gold_count));
		assertEquals("137", text(main, R.id.gold_count));
		assertNotNull(GameServer.lastRequest("/google/order/get/nonce/10001"));
		// The signed purchase data sent for verification must carry purchaseState 0 and the key
		// from NotificationKeys.
		String signedData = GameServer.lastRequest("/google/order/verify/data/10001").form.get("signedData");
		assertTrue(signedData.contains("\"purchaseState\":0"));
		assertTrue(signedData.contains(NotificationKeys.PURCHASE_KEY));
	}

	@Test
	public void cancelledPurchaseAddsNoGold() {
		GoldsDialogActivity shop = openShop();
		buy(shop, 1);
		runBilling(() -> toasted("Payment cancelled."));
		assertEquals(37, AppBase.player.gold);
		assertEquals("37", text(shop, R.id.gold_count));
	}

	@Test
	public void withoutTheMarketBillingIsNotSupported() {
		// Making the billing bind action unbindable leaves the service unconnected, so opening the
		// shop ends in the not-supported toast.
		shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.android.vending.billing.MarketBillingService.BIND");
		openShop();
		waitFor(() -> toasted("In-app purchases are not supported on this device."));
	}

	@Test
	@Config(shadows = InstalledPayHelper.class, instrumentedPackages = "com.alipay")
	public void alipayOrderIsMadeButNotPaid() {
		// With chinaVersion set, buying goes through the pay plug-in. The order is added by POST
		// and its trade number kept in AppBase.pendingTradeNo, but the cancelled payment sends no
		// confirm request and adds no gold.
		AppBase.chinaVersion = true;
		GoldsDialogActivity shop = openShop();
		buy(shop, 2);
		waitFor(() -> toasted("Payment cancelled."));

		assertEquals("POST", GameServer.lastRequest("/payment/alipayorder/add/10001/68").method);
		assertEquals("UPON20231215000001", AppBase.pendingTradeNo);
		assertNull(GameServer.lastRequest("/payment/alipayorder/comfirm"));
		assertEquals(37, AppBase.player.gold);
	}

	@Test
	public void freeGoldButtonsOpenTheOfferWallWhichHasNoOffers() {
		main = startGame();
		// showChoice with 5 brings up the view holding free_gold, so all four free buttons can be
		// tapped.
		main.showChoice(5, "Rival", null);
		waitFor(() -> main.findViewById(R.id.free_gold) != null);
		int toasts = ShadowToast.shownToastCount();
		for (View button : new View[] { main.findViewById(R.id.main_free), main.findViewById(R.id.main_sponsor_free),
				main.findViewById(R.id.main_freeexp_img), main.findViewById(R.id.free_gold) }) {
			button.performClick();
			// Each button must add exactly one toast, and that toast must read No offers
			// available. Gold stays at 37 throughout.
			assertEquals(++toasts, ShadowToast.shownToastCount());
			assertTrue(toasted("No offers available"));
		}
		assertEquals("37", text(main, R.id.gold_count));
	}
}
