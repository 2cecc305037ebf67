/*
 * Tests the player's own profile and another player's. The own profile shows the record, lets
 * skill points be allotted on its second tab and sends them when it closes. Its third tab lists
 * comments and accepts a new comment and a reply. Another player's profile opens from an ally's
 * avatar in the social list and takes a visitor's comment. The comment helper returns the i-th
 * child of a dialog's comment layout, and new comments arrive at index 0.
 */
package com.misaza.modernwar.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;

import com.heros.worldcampaign.R;
import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.view.dialog.ProfileDialogView;
import com.misaza.modernwar.view.dialog.ProfileOtherDialogView;
import com.misaza.modernwar.view.dialog.SocialView;
import com.misaza.stub.server.GameServer;

import org.junit.Test;

/** The own profile and another player's. */
public class ProfileTest extends MenuBase {

	static View comment(View dialog, int i) {
		return ((LinearLayout) dialog.findViewById(R.id.comment_llayout)).getChildAt(i);
	}

	@Test
	public void ownProfileShowsTheRecordAndSendsTheAllottedPointsOnClose() {
		MainActivity main = startGame();
		// Stopping MainActivity.timer keeps its ticks out of the player values checked below.
		MainActivity.timer.cancel();
		// Three points and four taps: the points run out, skill points read 0, and attack shows
		// the two it got as 12 (+2).
		AppBase.player.skillPoints = 3;
		ProfileDialogView profile = open(main, R.id.exp_pbar_img, () -> main.profileView);
		waitFor(() -> text(profile, R.id.record).contains("Wins: 21"));
		assertTrue(text(profile, R.id.record).contains("Missions: 46"));

		tab(profile, 2);
		tap(profile, R.id.atk_add_btn);
		tap(profile, R.id.atk_add_btn);
		tap(profile, R.id.stamina_add_btn);
		tap(profile, R.id.hp_add_btn);
		assertEquals("12 (+2)", text(profile, R.id.atk_value));
		assertEquals(main.getString(R.string.profile_skill_points, 0), text(profile, R.id.skill_points));
		tap(profile, R.id.close_img);
		// Points are sent only when the dialog closes. The reply then sets baseAtk to 30 and the
		// main screen's stamina to 8/12.
		waitFor(() -> GameServer.lastRequest("/player/allot") != null);
		assertEquals("/player/allot/10001/2/0/0/0/1", GameServer.lastRequest("/player/allot").path);
		waitFor(() -> AppBase.player.baseAtk == 30);
		assertEquals("8/12", text(main, R.id.stamina_value));
	}

	@Test
	public void ownCommentsAreListedAndTakeANewCommentAndAReply() {
		MainActivity main = startGame();
		ProfileDialogView profile = open(main, R.id.exp_pbar_img, () -> main.profileView);
		tab(profile, 3);
		waitFor(() -> profile.findViewById(R.id.comment_llayout) != null);
		assertEquals("Good fight!", text(comment(profile, 0), R.id.content));

		type(profile, R.id.comment_edit, "Thanks all");
		tap(profile, R.id.comment_send_btn);
		// A new comment appears at the top and is sent with receiveId set to the player's own id,
		// 10001.
		waitFor(() -> "Thanks all".equals(text(comment(profile, 0), R.id.content)));
		assertEquals("10001", GameServer.lastRequest("/comment/add").form.get("receiveId"));

		// Replying to the third comment sends its author's id, 20002, as beReplyPlayerId together
		// with the typed text.
		tap(comment(profile, 2), R.id.reply_btn);
		type(profile, R.id.comment_edit, "Sure");
		tap(profile, R.id.comment_send_btn);
		waitFor(() -> GameServer.lastRequest("/comment/reply") != null);
		assertEquals("20002", GameServer.lastRequest("/comment/reply").form.get("beReplyPlayerId"));
		assertEquals("Sure", GameServer.lastRequest("/comment/reply").form.get("content"));
	}

	@Test
	public void anAllysAvatarOpensTheirProfileWhereAVisitorComments() {
		MainActivity main = startGame();
		SocialView social = open(main, R.id.main_social_img, () -> main.socialView);
		// Row 0 of the social list is an ally. Its avatar opens main.otherProfileView, which
		// requests that player's data by path.
		ProfileOtherDialogView other = open(row(shownList(social), 0), R.id.avatar_img, () -> main.otherProfileView);
		waitFor(() -> other.playerInfo != null);
		assertEquals("/player/other/10001/20002/2", GameServer.lastRequest("/player/other").path);
		assertEquals("Viper", text(other, R.id.title));
		assertTrue(text(other, R.id.extra_info).contains("Falcon"));

		// The second tab loads the other player's comments, and a visitor's comment is sent with
		// their id as receiveId.
		tab(other, 2);
		waitFor(() -> other.comments != null);
		assertNotNull(GameServer.lastRequest("/comment/get/other/20002"));
		assertEquals("Watch your back.", text(comment(other, 0), R.id.content));
		type(other, R.id.comment_edit, "Hello");
		tap(other, R.id.comment_send_btn);
		waitFor(() -> "Hello".equals(text(comment(other, 0), R.id.content)));
		assertEquals("20002", GameServer.lastRequest("/comment/add").form.get("receiveId"));
	}
}
