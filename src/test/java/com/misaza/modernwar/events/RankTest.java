/*
 * Tests the rank dialog, a ShopView opened from the main screen's rank icon. It shows the current
 * and highest rank, the reward items and a list of ranks that can be bought. It buys rank 4,
 * refuses a purchase for lack of cash, and shows how the accept icon gives way to the rank icon.
 */
package com.misaza.modernwar.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.heros.worldcampaign.R;
import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.view.AlertDialogView;
import com.misaza.modernwar.view.dialog.ShopView;
import com.misaza.stub.server.GameServer;

import org.junit.Test;

public class RankTest extends EventsBase {

	/**
	 * Waits until the rank data arrives and the shop view has built the rank layout, since both
	 * come after a reply.
	 */
	static ShopView openRank(MainActivity main) {
		tap(main, R.id.main_rank);
		waitFor(() -> AppBase.rankData != null && main.shopView != null && main.shopView.findViewById(R.id.rank_name) != null);
		return main.shopView;
	}

	@Test
	public void rankDialogShowsTheRanksAndBuysAHigherOne() {
		MainActivity main = startGame();
		ShopView rank = openRank(main);
		assertEquals("[Falcon]", text(rank, R.id.rank_highest_name));
		assertEquals("Captain", text(rank, R.id.rank_name));
		assertEquals(3, ((android.view.ViewGroup) rank.findViewById(R.id.reward_item_list_layout)).getChildCount());
		// List row 3 is the Major rank; row 1, a rank already passed, hides its gold buy button
		// with GONE.
		View major = row(rank, R.id.rank_item_listview, 3);
		assertEquals(View.GONE, row(rank, R.id.rank_item_listview, 1).findViewById(R.id.buy_btn1).getVisibility());
		assertEquals(main.getString(R.string.rank_gold_count, 25), text(major, R.id.gold_count));
		assertEquals("5,000", text(major, R.id.buy_btn2));

		tap(major, R.id.buy_btn2);
		// Buying rank 4 costs 5,000 cash, leaving 15800 - 5000 = 10800.
		waitFor(() -> AppBase.rankData.rank == 4);
		assertEquals("/player/buyRank/10001/4", GameServer.lastRequest("/player/buyRank").path);
		assertEquals("Major", text(rank, R.id.rank_name));
		assertEquals(10800, AppBase.player.cashCount);
	}

	@Test
	public void aRewardOfAKindWithNoIconStillShowsTheDialog() {
		MainActivity main = startWith("events-rank-other-reward");
		ShopView rank = openRank(main);
		assertEquals("Captain", text(rank, R.id.rank_name));
		// A reward kind with no icon still gets a row, and the list holds two items.
		assertEquals(2, ((android.view.ViewGroup) rank.findViewById(R.id.reward_item_list_layout)).getChildCount());
	}

	@Test
	public void buyingARankShortOfCashShowsTheShortage() {
		MainActivity main = startWith("events-rank-nocash");
		ShopView rank = openRank(main);
		View buy = row(rank, R.id.rank_item_listview, 3).findViewById(R.id.buy_btn2);
		// With 100 cash against the price of 5,000, the client sends no request and shows the
		// lack-of-cash alert.
		AppBase.player.cashCount = 100;
		buy.performClick();
		assertNull(GameServer.lastRequest("/player/buyRank"));
		assertEquals(main.getString(R.string.common_lack_of_cash), text(overlay(main, AlertDialogView.class), R.id.alert_message));

		overlay(main, AlertDialogView.class).dismiss();
		// With cash restored, the request is sent, but this reply set refuses it. The rank stays 3
		// and the same alert is shown from the reply.
		AppBase.player.cashCount = 15800;
		buy.performClick();
		waitFor(() -> overlay(main, AlertDialogView.class) != null);
		assertEquals(3, AppBase.rankData.rank);
		assertEquals(main.getString(R.string.common_lack_of_cash), text(overlay(main, AlertDialogView.class), R.id.alert_message));
	}

	@Test
	public void acceptRankIconSendsTheAcceptAndGivesWayToTheRankIcon() {
		MainActivity main = startWith("events-accept");
		// Until the rank is accepted, the accept icon is shown and the rank icon is GONE.
		assertEquals(View.VISIBLE, main.findViewById(R.id.main_accept_rank).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.main_rank).getVisibility());

		tap(main, R.id.main_accept_rank);
		// The accept POST sets the player's rank to 1, swaps the two icons and raises gold from 37
		// to 52.
		waitFor(() -> AppBase.player.rank == 1);
		assertEquals("POST", GameServer.lastRequest("/player/acceptRank/10001").method);
		assertEquals(View.GONE, main.findViewById(R.id.main_accept_rank).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.main_rank).getVisibility());
		assertEquals("52", text(main, R.id.gold_count));
	}
}
