/*
 * Drives a four-tab dialog through OptionGroup. onSelect either shows the add-allies view directly
 * or starts a load, and SocialListTask or MessageListTask later call showList or showMessages.
 * Both draw only while their tab is still selected, so a reply that arrives after a switch updates
 * the cache without taking over the content. onShow reselects the current tab with force, and
 * onClose removes the dialog and its message panel from MainActivity.
 */
package com.misaza.modernwar.view.dialog;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.ServerApi;
import com.misaza.modernwar.view.MessageListView;
import com.misaza.modernwar.view.SocialAddAlliesView;
import com.misaza.modernwar.view.adapter.ItemInvalidatingAdapter;
import com.dalrovel.common.util.DensityUtil;
import com.dalrovel.common.view.OnSelectListener;
import com.dalrovel.common.view.OptionGroup;
import com.heros.worldcampaign.R;

import java.util.ArrayList;

/**
 * 社交界面. The allies and enemies lists are fetched while AppBase holds none (accepting an ally
 * clears AppBase.friends); the messages are fetched on every visit of their tab.
 */
public final class SocialView extends BaseDialogView implements OnSelectListener {
	// tab ids: 1 allies, 2 enemies, 3 messages, 4 add allies
	LinearLayout tabLayout;
	OptionGroup tabs;
	ListView friendList;
	ListView enemyList;
	MessageListView messageList;
	SocialAddAlliesView addAlliesView;

	public SocialView(Context context) {
		super(R.layout.social_dialog_view, context);
		tabLayout = (LinearLayout) findViewById(R.id.tab_llayout);
		// Labels map to ids 1 to 4 in order, with 1 selected first. The last argument is 6 dp
		// converted to pixels.
		tabs = new OptionGroup(new int[] { R.string.title_social_tab1, R.string.title_social_tab2,
				R.string.title_social_tab3, R.string.title_social_tab4 }, new int[] { 1, 2, 3, 4 }, 1,
				tabLayout, this, new int[] { R.drawable.bkg_tab_three_selected,
						R.drawable.bkg_tab_three_notselected }, DensityUtil.dipToPx(context, 6.0f));
		friendList = new ListView(context);
		// Both adapters start with no items; showList fills them through setItems.
		friendList.setAdapter(new ItemInvalidatingAdapter(context, null));
		enemyList = new ListView(context);
		enemyList.setAdapter(new ItemInvalidatingAdapter(context, null));
	}

	@Override
	public final void onSelect(int tabId, boolean force) {
		// Without force, a tab that select reports as unchanged is ignored. With force the tab is
		// selected and always handled, which onShow relies on every time the dialog is shown.
		if (!force && !tabs.select(tabId)) {
			return;
		} else if (force) {
			tabs.select(tabId);
		}
		switch (tabId) {
		case 1:
			if (AppBase.friends == null) {
				showLoading();
				ServerApi.getInstance().getFriendList(new SocialListTask(this, getContext(), 1));
			} else {
				showList(1);
			}
			break;
		case 2:
			if (AppBase.enemyList == null) {
				showLoading();
				ServerApi.getInstance().getEnemyList(new SocialListTask(this, getContext(), 2));
			} else {
				showList(2);
			}
			break;
		case 3:
			showLoading();
			// Messages are not cached here; every visit asks the server again.
			ServerApi.getInstance().getMessages(new MessageListTask(this, getContext()));
			break;
		case 4:
			if (addAlliesView == null) {
				addAlliesView = new SocialAddAlliesView(getContext());
			}
			// The add-allies view is built once and re-added only when detached, so switching back
			// shows the same instance.
			if (addAlliesView.getParent() == null) {
				contentLayout.removeAllViews();
				contentLayout.addView(addAlliesView);
			}
			break;
		}
	}

	/**
	 * Shows the allies (1) or enemies (2) while their tab is selected.
	 */
	public final void showList(int type) {
		if (tabs.selectedId == type) {
			ArrayList players = type == 1 ? AppBase.friends : AppBase.enemyList;
			ListView list = type == 1 ? friendList : enemyList;
			// Null and empty lists both give the no-allies or no-enemies message.
			if (players == null || players.size() == 0) {
				showMessage(type == 1 ? R.string.social_no_allies : R.string.social_no_enemies);
			} else {
				((ItemInvalidatingAdapter) list.getAdapter()).setItems(players);
				// Re-attached only when detached. While it is already shown, setItems alone
				// updates it.
				if (list.getParent() == null) {
					contentLayout.removeAllViews();
					contentLayout.addView(list);
				}
			}
		}
	}

	final void showMessages() {
		if (tabs.selectedId == 3) {
			if (AppBase.messages == null || AppBase.messages.size() == 0) {
				showMessage(R.string.social_no_messages);
			} else {
				if (messageList == null) {
					// Created with the first non-empty message list and registered as
					// MainActivity.messagePanel. Later calls refresh it instead.
					messageList = new MessageListView(getContext());
					MainActivity.instance.messagePanel = messageList;
				} else {
					messageList.refresh();
				}
				if (messageList.getParent() == null) {
					contentLayout.removeAllViews();
					contentLayout.addView(messageList);
				}
			}
		}
	}

	@Override
	public final void onShow() {
		onSelect(tabs.selectedId, true);
	}

	@Override
	public final void onClose() {
		// Also drops messagePanel, so MainActivity no longer reaches this dialog's message list.
		MainActivity.instance.socialView = null;
		MainActivity.instance.messagePanel = null;
		MainActivity.instance.currentView = null;
		MainActivity.instance.refreshStats();
	}
}
