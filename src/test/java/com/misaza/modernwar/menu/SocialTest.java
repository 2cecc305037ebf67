/*
 * Drives the social dialog of a started game through its tabs and checks both the screen and the
 * requests the game server records. Each test opens the dialog from the main screen's social
 * control and acts on rows of the list shown for a tab. After every action it waits for AppBase or
 * the view to change, then reads the last recorded request with a path prefix. As the tests use
 * them, tab 2 lists enemies, tab 3 shows the message panel and tab 4 holds the form for adding
 * allies.
 */
package com.misaza.modernwar.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.ListView;

import com.heros.worldcampaign.R;
import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.view.AlertDialogView;
import com.misaza.modernwar.view.dialog.AddSanctionDialog;
import com.misaza.modernwar.view.dialog.SocialView;
import com.misaza.stub.server.GameServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The allies, the enemies, the messages and adding allies. */
public class SocialTest extends MenuBase {

	/**
	 * Row i of the message tab: the panel's first child is the layout that holds one view per
	 * message, so the index counts messages.
	 */
	static View message(MainActivity main, int i) {
		return ((android.view.ViewGroup) main.messagePanel.getChildAt(0)).getChildAt(i);
	}

	/**
	 * Rows left in that layout; the tests watch this count fall by one as a handled message is
	 * removed.
	 */
	static int messageRows(MainActivity main) {
		return ((android.view.ViewGroup) main.messagePanel.getChildAt(0)).getChildCount();
	}

	@Test
	public void alliesCanBeDeletedAndEnemiesAreListed() {
		MainActivity main = startGame();
		SocialView social = open(main, R.id.main_social_img, () -> main.socialView);
		ListView allies = shownList(social);
		assertEquals("Falcon", text(row(allies, 0), R.id.name));
		// Deleting the first ally must both shrink AppBase.friends and send a delete request whose
		// path ends in that row's 20002.
		tap(row(allies, 0), R.id.delete_btn);
		waitFor(() -> AppBase.friends.size() == 1);
		assertEquals("/social/deleteFriend/10001/20002", GameServer.lastRequest("/social/deleteFriend").path);
		// The list is redrawn after the data changes, so its child count is waited for separately;
		// Ironside then moves up from row 1 to row 0.
		waitFor(() -> allies.getChildCount() == 1);
		assertEquals("Ironside", text(row(allies, 0), R.id.name));

		tab(social, 2);
		ListView enemies = shownList(social);
		// Two enemies are expected; enemy rows carry a delete button too, but it is hidden, as the
		// last check shows.
		waitFor(() -> enemies != allies && enemies.getChildCount() == 2);
		assertEquals("Viper", text(row(enemies, 0), R.id.name));
		assertEquals(View.GONE, row(enemies, 0).findViewById(R.id.delete_btn).getVisibility());
	}

	@Test
	public void friendBoxGivesItsRewardsOrSaysThereIsNone() {
		MainActivity main = startGame();
		SocialView social = open(main, R.id.main_social_img, () -> main.socialView);
		tap(row(shownList(social), 0), R.id.box_btn);
		waitFor(() -> AppBase.player.gold == 44);
		assertEquals("/player/openFriendBox/10001/20002", GameServer.lastRequest("/player/openFriendBox").path);
		// The main screen's gold count must follow the new balance, not only AppBase.player.
		assertEquals("44", text(main, R.id.gold_count));

		// An alert is shown and dismissed first, so the empty box's message has to appear through
		// an alert dialog that was already used and closed.
		main.showAlert("An earlier alert");
		main.alertDialog.dismiss();
		// The replies change mid-test, so only the second box, opened after this, meets the
		// empty-box answer.
		reply("menu-box-empty");
		tap(row(shownList(social), 1), R.id.box_btn);
		waitFor(() -> overlay(main, AlertDialogView.class) != null);
		assertEquals(main.getString(R.string.box_fri_box_get_no), text(overlay(main, AlertDialogView.class), R.id.alert_message));
	}

	@Test
	public void addAlliesInvitesByTheThreePartIdAndTellsAnUnknownOne() {
		MainActivity main = startWith("menu-unknown-ally");
		SocialView social = open(main, R.id.main_social_img, () -> main.socialView);
		// Tab 4 is the add-allies form; the id is typed in three parts that are joined in order,
		// so 999, 888 and 777 become 999888777 in the request path.
		tab(social, 4);
		type(social, R.id.frid_alliance1, "999");
		type(social, R.id.frid_alliance2, "888");
		type(social, R.id.frid_alliance3, "777");
		tap(social, R.id.add_friends_btn);
		waitFor(() -> GameServer.lastRequest("/social/addFriend") != null);
		// The request is waited for before the toast, so the toast checked is the answer to it,
		// telling that no player has that id; the first part box is emptied afterwards.
		waitFor(() -> main.getString(R.string.social_not_exist).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("/social/addFriend/10001/999888777", GameServer.lastRequest("/social/addFriend").path);
		assertEquals("", text(social, R.id.frid_alliance1));

		// Requests are cleared so that the null check below proves the short id sent nothing,
		// rather than finding the earlier addFriend.
		GameServer.clearRequests();
		type(social, R.id.frid_alliance1, "99");
		tap(social, R.id.add_friends_btn);
		// The toast is checked straight after the tap, without a wait: a two-digit first part is
		// refused on the spot, before any request.
		assertEquals(main.getString(R.string.social_upon_id_incorrect), ShadowToast.getTextOfLatestToast());
		assertNull(GameServer.lastRequest("/social/addFriend"));
	}

	@Test
	public void messagesShowTheirTypesAndAHandledOneIsDeletedAndItsRowRemoved() {
		MainActivity main = startGame();
		SocialView social = open(main, R.id.main_social_img, () -> main.socialView);
		tab(social, 3);
		// The panel counts as shown only once it is set and attached; the six rows are the
		// messages of the started game.
		waitFor(() -> main.messagePanel != null && main.messagePanel.getParent() != null);
		assertEquals(6, messageRows(main));
		assertEquals(main.getString(R.string.msg_type6_title_you_get_message), text(message(main, 0), R.id.msg_title));
		assertEquals("Double cash this weekend!", text(message(main, 5), R.id.msg_content));

		// The second button of message 1 accepts the friend request. That sends two requests, the
		// accept for 20003 and the delete of message 7002, and then drops the row. Rows go from 6
		// to 5, and the former third message, titled as a loss, moves to index 1.
		tap(message(main, 1), R.id.btn2);
		waitFor(() -> messageRows(main) == 5);
		assertEquals("/social/acceptFriend/10001/20003", GameServer.lastRequest("/social/acceptFriend").path);
		assertEquals("/comment/deleteMessage/10001/7002", GameServer.lastRequest("/comment/deleteMessage").path);
		assertEquals(main.getString(R.string.msg_type2_title_you_lost), text(message(main, 1), R.id.msg_title));

		tap(message(main, 1), R.id.btn1);
		// The first button opens the sanction dialog named for Viper; main.choiceView is read
		// right after the tap, so the dialog object must exist at once, while its attachment is
		// waited for.
		AddSanctionDialog sanction = main.choiceView;
		waitFor(() -> sanction.getParent() != null);
		assertEquals("Viper", text(sanction, R.id.sanction_name));

		// The first message's first button deletes message 7001 and opens a profile whose comments
		// are fetched; rows go from 5 to 4.
		tap(message(main, 0), R.id.btn1);
		waitFor(() -> messageRows(main) == 4);
		assertEquals("/comment/deleteMessage/10001/7001", GameServer.lastRequest("/comment/deleteMessage").path);
		waitFor(() -> main.profileView != null && main.profileView.getParent() != null);
		assertNotNull(GameServer.lastRequest("/comment/get/10001"));
	}
}
