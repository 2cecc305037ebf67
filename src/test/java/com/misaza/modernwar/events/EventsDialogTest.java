/*
 * Tests the events dialog opened from the main screen's controls through the GameServer reply
 * sets. The daily tab claims box 2 and moves on to box 3, and the notices tab switches notices.
 * The recharge tab counts down and claims stage 3, with the first-purchase reward as a special
 * case. The growth tab claims item rows and handles refusals and recycled rows. Each claim is
 * checked by the request path it sent and by the player state and texts afterwards.
 */
package com.misaza.modernwar.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import com.heros.worldcampaign.R;
import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.activity.dialog.DoDailyDialogView;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.view.AlertDialogView;
import com.misaza.modernwar.view.RechargeFirstPurchaseView;
import com.misaza.stub.server.GameServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class EventsDialogTest extends EventsBase {

	@Test
	public void dailyTabShowsTheCurrentBoxAndCarryOffClaimsIt() {
		MainActivity main = startWith("events-daily");
		DoDailyDialogView events = openEvents(main, R.id.main_daily_img);
		// The daily view is attached after a delay, so its texts are read only once it has a
		// parent.
		waitFor(() -> events.dailyView != null && events.dailyView.getParent() != null);
		assertEquals("Complete 5 missions", text(events, R.id.info_title));
		assertEquals("[5/5]", text(events, R.id.info_progress));
		assertEquals("10%", text(events, R.id.reward3_rate));
		assertTrue(events.findViewById(R.id.carry_off_btn).isClickable());

		tap(events, R.id.carry_off_btn);
		// Claiming sends the current box id 2; the reply moves currentBoxId to 3 and the next
		// task's title and an unclickable button follow.
		waitFor(() -> AppBase.dailyInfo.currentBoxId == 3);
		assertEquals("/player/receiveDoDailyRewards/10001/2", GameServer.lastRequest("/player/receiveDoDailyRewards").path);
		assertEquals("Attack 10 rivals", text(events, R.id.info_title));
		assertFalse(events.findViewById(R.id.carry_off_btn).isClickable());
		events.close();
		// Gold rises from 37 to 47, and the main screen's gold text shows it once the dialog is
		// closed.
		assertEquals("47", text(main, R.id.gold_count));
	}

	@Test
	public void questionMarkShowsOnBoxFiveAndExplainsIt() {
		MainActivity main = startWith("events-box5");
		DoDailyDialogView events = openEvents(main, R.id.main_daily_img);
		// The view with id 1 selects the daily view, whose question mark shows only while box 5 is
		// current in this reply set.
		tap(events, 1);
		waitFor(() -> events.dailyView != null && events.dailyView.getParent() != null);
		assertEquals(View.VISIBLE, events.findViewById(R.id.question_img).getVisibility());
		tap(events, R.id.question_img);
		assertEquals(main.getString(R.string.do_daily_question_desc), text(overlay(main, AlertDialogView.class), R.id.alert_message));
	}

	@Test
	public void newsTipOpensTheNoticesAndATabShowsItsNotice() {
		MainActivity main = startGame();
		// The news tip opens the dialog on the notices page, with the first notice selected.
		DoDailyDialogView events = openEvents(main, R.id.main_new_tip1);
		assertEquals("Spring offensive", text(events, R.id.notice_title));
		assertEquals("Mar 1 - Mar 31", text(events, R.id.notice_time_content));
		assertEquals("Ends at midnight.", text(events, R.id.notice_more_content));

		// Selecting the second notice hides its time label and more content with GONE, since that
		// notice fills only the content text.
		row(events, R.id.notice_tab_listview, 1).findViewById(R.id.bkg_img).performClick();
		assertEquals("New nation maps", text(events, R.id.notice_title));
		assertEquals("Six nations can now be conquered.", text(events, R.id.notice_cnt_content));
		assertEquals(View.GONE, events.findViewById(R.id.notice_time_lable).getVisibility());
		assertEquals(View.GONE, events.findViewById(R.id.notice_more_content).getVisibility());
	}

	@Test
	public void rechargeTabFetchesTheEventCountsDownAndCarriesOffTheStage() {
		MainActivity main = startGame();
		// The static flag makes the dialog fetch the recharge event when it opens.
		DoDailyDialogView.needsRechargeRefresh = true;
		DoDailyDialogView events = openEvents(main, R.id.main_daily_img);
		waitFor(() -> events.purchaseView != null && "60".equals(text(events, R.id.puchase_gold_count)));
		assertNotNull(GameServer.lastRequest("/player/getRechargeHdData/10001"));
		// A countdown beginning 71:59:5 shows the 72-hour remainder counting down during the first
		// seconds after the reply.
		waitFor(() -> text(events, R.id.remain_time).contains("71:59:5"));

		tap(events.purchaseView, R.id.carry_off_btn);
		// Claiming stage 3 raises the next stage's goal to 200 gold; with 60 already bought, the
		// text asks for 200 - 60 = 140 more.
		waitFor(() -> AppBase.rechargeData.stageGoldCount == 200);
		assertEquals("/player/receiveRechargeHdRewards/10001/3", GameServer.lastRequest("/player/receiveRechargeHdRewards").path);
		assertEquals(main.getString(R.string.recharge_need_more_gold_desc, 140), text(events, R.id.need_more_gold_desc));
		assertFalse(events.purchaseView.findViewById(R.id.carry_off_btn).isClickable());
		assertEquals(52, AppBase.player.gold);
	}

	@Test
	public void firstPurchaseImageOpensTheRewardAndCarryOffClaimsIt() {
		MainActivity main = startWith("events-first");
		// With no notices, the dialog opens on the recharge tab, shown by the selected background
		// on the view with id 3.
		AppBase.notices = null;
		DoDailyDialogView events = openEvents(main, R.id.main_daily_img);
		waitFor(() -> events.purchaseView != null && events.purchaseView.getParent() != null);
		assertEquals(R.drawable.do_daily_tab_selected_bkg, shadowOf(events.findViewById(3).getBackground()).getCreatedFromResId());
		tap(events, R.id.first_purchase_img);
		RechargeFirstPurchaseView first = overlay(main, RechargeFirstPurchaseView.class);
		assertEquals(main.getString(R.string.recharge_first_purchase_desc, 50), text(first, R.id.first_purchase_desc));
		assertEquals("+5000", text(first, R.id.reward1_count));

		// The first-purchase claim sends stage id 21, closes its overlay, hides the image with
		// INVISIBLE, and clears rechargeDialog.
		tap(first, R.id.carry_off_btn);
		waitFor(() -> overlay(main, RechargeFirstPurchaseView.class) == null);
		assertEquals("/player/receiveRechargeHdRewards/10001/21", GameServer.lastRequest("/player/receiveRechargeHdRewards").path);
		assertEquals(View.INVISIBLE, events.findViewById(R.id.first_purchase_img).getVisibility());
		assertNull(events.purchaseView.rechargeDialog);
	}

	@Test
	public void growthTabListsTheItemsAndCarryOffMarksTheRowReceived() {
		MainActivity main = startGame();
		DoDailyDialogView events = openEvents(main, R.id.main_daily_img);
		// The view with id 4 selects the growth tab.
		tap(events, 4);
		View first = row(events, R.id.growth_hd_listview, 0);
		assertEquals("Reach level 5", text(first, R.id.require1_cnt));
		assertEquals("[8/5]", text(first, R.id.require1_count));
		ListView list = events.findViewById(R.id.growth_hd_listview);
		// Row 2 is built straight from the adapter because it may not be laid out; its level row
		// hides the carry-off button with INVISIBLE.
		View levelRow = list.getAdapter().getView(2, null, list);
		assertEquals("Reach level 15", text(levelRow, R.id.growth_hd_level));
		assertEquals(View.INVISIBLE, levelRow.findViewById(R.id.carry_off_btn).getVisibility());

		tap(first, R.id.carry_off_btn);
		// After claiming item 1 the same row's button turns INVISIBLE, and gold rises from 37 to
		// 52.
		waitFor(() -> first.findViewById(R.id.carry_off_btn).getVisibility() == View.INVISIBLE);
		assertEquals("/player/receiveGrowthHdRewards/10001/1", GameServer.lastRequest("/player/receiveGrowthHdRewards").path);
		assertEquals(52, AppBase.player.gold);
	}

	@Test
	public void refusedGrowthCarryOffReplacesTheRowWithTheReplysItem() {
		MainActivity main = startWith("events-growth-refused");
		DoDailyDialogView events = openEvents(main, R.id.main_daily_img);
		tap(events, 4);
		View button = row(events, R.id.growth_hd_listview, 0).findViewById(R.id.carry_off_btn);
		button.performClick();
		// A refused claim leaves the button unclickable and shows the unknown-error toast; the
		// refusal reply also brings item 7 to replace the row.
		waitFor(() -> !button.isClickable());
		assertEquals(main.getString(R.string.common_unknown_error), ShadowToast.getTextOfLatestToast());

		// Clearing the recorded requests makes the second press's request the only match, proving
		// it was sent for item 7.
		GameServer.clearRequests();
		button.performClick();
		waitFor(() -> GameServer.lastRequest("/player/receiveGrowthHdRewards") != null);
		assertEquals("/player/receiveGrowthHdRewards/10001/7", GameServer.lastRequest("/player/receiveGrowthHdRewards").path);
	}

	@Test
	public void aGrowthRowBoundAgainShowsTheRequirementsOfItsNewItem() {
		MainActivity main = startWith("events-growth-no-requirements");
		DoDailyDialogView events = openEvents(main, R.id.main_daily_img);
		tap(events, 4);
		View row = row(events, R.id.growth_hd_listview, 0);
		assertEquals(View.INVISIBLE, row.findViewById(R.id.require_content_rlayout).getVisibility());
		ListView list = events.findViewById(R.id.growth_hd_listview);
		// Rebinding the row as position 1 through convertView must turn the requirements layout
		// back to VISIBLE after row 0 hid it.
		list.getAdapter().getView(1, row, list);
		assertEquals(View.VISIBLE, row.findViewById(R.id.require_content_rlayout).getVisibility());
		assertEquals("Reach level 10", text(row, R.id.require1_cnt));
	}
}
