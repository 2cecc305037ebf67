/*
 * Shows another player's profile in a two-tab dialog, info and comments. setPlayer must be called
 * before the dialog is shown: onShow closes the dialog at once while playerId is 0, and otherwise
 * forces the default tab. Selecting a tab either reuses the playerInfo or comments already
 * fetched, or starts OtherInfoTask or OtherCommentsTask. Those tasks store the reply here and call
 * showInfo or showComments. onClose drops the fetched data and the info view, so the next show
 * fetches again.
 */
package com.misaza.modernwar.view.dialog;

import android.content.Context;
import android.widget.LinearLayout;

import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.ServerApi;
import com.misaza.modernwar.model.OtherPlayerInfo;
import com.misaza.modernwar.view.CommentListView;
import com.misaza.modernwar.view.OtherProfileView;
import com.dalrovel.common.util.DensityUtil;
import com.dalrovel.common.util.LogUtil;
import com.dalrovel.common.util.StringUtil;
import com.dalrovel.common.view.OnSelectListener;
import com.dalrovel.common.view.OptionGroup;
import com.heros.worldcampaign.R;

import java.util.ArrayList;

/**
 * 其他玩家信息界面
 */
public final class ProfileOtherDialogView extends BaseDialogView implements
		OnSelectListener {
	public static String TAG = "ProfileOtherDialogActivity";

	OtherProfileView infoView;
	CommentListView commentsView;

	/**
	 * Passed to getOtherPlayer as the request type; setPlayer resets it to 2.
	 */
	int requestType = 2;
	/**
	 * Filled by OtherCommentsTask. Null means the comments have not been fetched for the current
	 * player, and onClose resets it to null.
	 */
	public ArrayList comments;
	public OtherPlayerInfo playerInfo;
	String playerName;
	/**
	 * 0 means no player has been set, and onShow then closes the dialog instead of loading
	 * anything.
	 */
	int playerId;
	
	LinearLayout tabLayout;
	OptionGroup tabs;
	// tab ids: 1 info, 2 comments
	int defaultTab = 1;

	public ProfileOtherDialogView(Context context) {
		super(R.layout.profile_other_dialog_view, context);
		tabLayout = (LinearLayout) super.findViewById(R.id.tab_llayout);
		int margin = DensityUtil.dipToPx(getContext(), 6.0f);
		tabs = new OptionGroup(new int[] { R.string.title_profile_tab1,
				R.string.title_profile_tab3 }, new int[] { 1, 2 }, defaultTab, tabLayout, this,
				new int[] { R.drawable.bkg_tab_three_selected,
						R.drawable.bkg_tab_three_notselected }, margin);
	}

	@Override
	public final void onSelect(int tabId, boolean force) {
		// Uses the same select rule as the own-profile dialog: without force, a refused tab is
		// only logged, while with force it is selected anyway.
		if (!force && !tabs.select(tabId)) {
			LogUtil.error(ProfileOtherDialogView.TAG, " changeContentByTabId error " + tabId + " "
					+ force);
			return;
		} else if (force) {
			tabs.select(tabId);
		}
		switch (tabId) {
		case 1:
			if (playerInfo == null) {
				this.loadInfo();
			} else {
				showInfo();
			}
			break;
		case 2:
			if (comments == null) {
				super.showLoading();
				ServerApi.getInstance().getOtherComments(new OtherCommentsTask(this, this.getContext()), playerId);
			} else {
				showComments();
			}
			break;
		}
	}
	
	final void showInfo() {
		// Does nothing once the user has moved to the comments tab. A null playerInfo here means
		// the reply had no "other" object, so an error message replaces the content.
		if (tabs.selectedId == 1) {
			if (playerInfo == null) {
				super.showMessage(R.string.common_server_error);
			} else {
				// The fetched name replaces the title that setPlayer set from the caller's name.
				super.setTitle(playerInfo.name);
				if (infoView == null) {
					infoView = new OtherProfileView(getContext(),
							playerInfo);
				} else {
					infoView.update(playerInfo);
				}
				// A detached view means the comments list fills contentLayout, so the list is
				// removed first.
				if (infoView.getParent() == null) {
					super.contentLayout.removeAllViews();
					super.contentLayout.addView(infoView);
				}
			}
		}
	}

	final void showComments() {
		// Builds the list on first use with this dialog's comments and playerId, and refreshes it
		// on later calls. It only does so while tab 2 is selected.
		if (tabs.selectedId == 2) {
			if (commentsView == null) {
				commentsView = new CommentListView(getContext(),
						comments, playerId);
			} else {
				commentsView.refresh();
			}
			if (commentsView.getParent() == null) {
				super.contentLayout.removeAllViews();
				super.contentLayout.addView(commentsView);
			}
		}
	}

	@Override
	public final void onShow() {
		if (playerId == 0) {
			this.close();
		} else {
			this.onSelect(defaultTab, true);
		}
	}

	/**
	 * The loading indicator stays up until OtherInfoTask stores the reply and calls showInfo.
	 */
	public final void loadInfo() {
		super.showLoading();
		ServerApi.getInstance().getOtherPlayer(
				new OtherInfoTask(this, this.getContext()), playerId,
				requestType);
	}

	/**
	 * Every call resets the opening tab to info and the request type to 2. A blank name leaves the
	 * previous title in place until the profile loads.
	 */
	public final void setPlayer(int id, String name) {
		defaultTab = 1;
		this.playerId = id;
		this.playerName = name;
		requestType = 2;
		if (StringUtil.isNotBlank(this.playerName)) {
			super.setTitle(this.playerName);
		}
	}

	@Override
	public final void onClose() {
		this.playerInfo = null;
		this.comments = null;
		// The info view is released and dropped, so the next show builds a fresh one for whichever
		// player is set then.
		if (infoView != null) {
			infoView.release();
		}
		this.infoView = null;
		this.playerInfo = null;
		MainActivity.instance.otherProfileView = null;
		MainActivity.instance.currentView = null;
		MainActivity.instance.refreshStats();
	}
}
