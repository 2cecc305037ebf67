/*
 * Builds the player's own profile dialog with three tabs: info, skills and comments. Each tab's
 * content view is created on first selection and then swapped into contentLayout. onShow forces
 * the selection of selectedTab, and onSelect fills that tab. The first time the info tab opens,
 * onSelect fetches the battle record through ProfileRecordTask; whenever AppBase.comments is null,
 * it fetches comments through ProfileCommentsTask, which calls back into showComments. On close,
 * any points allotted in the skills view are sent to the server with ProfileExtTask, and
 * MainActivity's references to the dialog are cleared.
 */
package com.misaza.modernwar.view.dialog;

import android.content.Context;
import android.widget.LinearLayout;

import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.ServerApi;
import com.misaza.modernwar.model.CommentItem;
import com.misaza.modernwar.view.CommentListView;
import com.misaza.modernwar.view.ProfileInfoView;
import com.misaza.modernwar.view.RecordView;
import com.dalrovel.common.util.DensityUtil;
import com.dalrovel.common.util.LogUtil;
import com.dalrovel.common.view.OnSelectListener;
import com.dalrovel.common.view.OptionGroup;
import com.heros.worldcampaign.R;

/**
 * 个人信息界面
 */
public final class ProfileDialogView extends BaseDialogView implements
		OnSelectListener {
	public static String TAG = "ProfileDialogView";

	// tab ids: 1 info, 2 skills, 3 comments
	int selectedTab = 1;
	
	LinearLayout tabLayout;
	OptionGroup tabs;
	ProfileInfoView profileView;
	RecordView skillsView;
	CommentListView commentsView;

	public ProfileDialogView(Context context) {
		super(R.layout.profile_dialog_view, context);
		tabLayout = (LinearLayout) super.findViewById(R.id.tab_llayout);
		// The 6dp gap between tabs, converted to pixels for the screen density.
		int margin = DensityUtil.dipToPx(context, 6.0f);
		tabs = new OptionGroup(new int[] { R.string.title_profile_tab1,
				R.string.title_profile_tab2, R.string.title_profile_tab3 },
				new int[] { 1, 2, 3 },
				selectedTab, tabLayout, this, new int[] {
						R.drawable.bkg_tab_three_selected,
						R.drawable.bkg_tab_three_notselected }, margin);
	}
	
	/**
	 * Builds the comment list from AppBase.comments on first use and refreshes it after that. It
	 * only does so while tab 3 is still selected, so a reply that arrives after the user has
	 * switched tabs changes nothing on screen.
	 */
	final void showComments() {
		if (tabs.selectedId == 3) {
			if (commentsView == null) {
				commentsView = new CommentListView(super.getContext(),
						AppBase.comments, AppBase.instance.getPlayerId());
			} else {
				commentsView.refresh();
			}
			// A detached view means another tab's view fills contentLayout, so that view is
			// removed first. An attached list is left in place rather than added twice.
			if (commentsView.getParent() == null) {
				super.contentLayout.removeAllViews();
				super.contentLayout.addView(commentsView);
			}
		}
	}

	/**
	 * Reloads whichever of the info or skills views is current. With the comments tab selected, or
	 * with the current view not yet built, it does nothing.
	 */
	public final void refresh() {
		if (tabs.selectedId == 1) {
			if (profileView != null) {
				profileView.reload();
			}
		} else if (tabs.selectedId == 2) {
			if (skillsView != null) {
				skillsView.reload();
			}
		}
	}

	/**
	 * 设置初始选中TAB的ID
	 */
	public final void setSelectedTab(int tabId) {
		selectedTab = tabId;
	}

	@Override
	public final void onSelect(int tabId, boolean force) {
		// Without force, a selection the OptionGroup refuses is logged and nothing changes. With
		// force, the tab is selected whatever select returns, as onShow needs on every show.
		if (!force && !tabs.select(tabId)) {
			LogUtil.error(ProfileDialogView.TAG, " changeContentByTabId error " + tabId + " "
					+ force);
			return;
		} else if (force) {
			tabs.select(tabId);
		}
		switch (tabId) {
		case 1:
			if (tabs.selectedId == 1) {
				if (profileView == null) {
					profileView = new ProfileInfoView(super.getContext());
					// The record is requested only when the info view is first built;
					// ProfileRecordTask then refreshes profileView with the new counts.
					ServerApi.getInstance().getRecord(new ProfileRecordTask(this, this.getContext()));
				} else {
					profileView.refresh();
				}
				if (profileView.getParent() == null) {
					super.contentLayout.removeAllViews();
					super.contentLayout.addView(profileView);
				}
			}
			break;

		case 2:
			if (tabs.selectedId == 2) {
				if (skillsView == null) {
					skillsView = new RecordView(super.getContext());
				} else {
					skillsView.refresh();
				}
				// loadRecord runs on every selection of tab 2, both right after creation and after
				// a refresh.
				skillsView.loadRecord();
				if (skillsView.getParent() == null) {
					super.contentLayout.removeAllViews();
					super.contentLayout.addView(skillsView);
				}
			}
			break;

		case 3:
			// A null AppBase.comments means the comments have not been fetched yet. The loading
			// indicator stays up until ProfileCommentsTask calls showComments.
			if (AppBase.comments == null) {
				super.showLoading();
				ServerApi.getInstance().getComments(new ProfileCommentsTask(this, this.getContext()));
			} else {
				showComments();
			}
			break;
		}

	}

	/**
	 * Passes a changed comment to the list if the list has been built; before the comments tab has
	 * first opened, the update is dropped.
	 */
	public final void updateComment(CommentItem comment) {
		if (commentsView != null) {
			commentsView.updateComment(comment);
		}
	}

	/**
	 * Blocks closing and points a finger hint at the close button. ProfileCloseCallback then
	 * closes the dialog and lifts the block once the hint is tapped.
	 */
	public final void enterBattle() {
		super.canClose = false;
		MainActivity.instance.showFingerHint(super.closeButton, 0, 0,
				new ProfileCloseCallback(this));
	}

	@Override
	public final void onShow() {
		// force is true so the tab's content is filled even when the OptionGroup already has that
		// tab selected.
		this.onSelect(selectedTab, true);
	}

	@Override
	public final void onClose() {
		// MainActivity's profile reference is cleared before the stats refresh, and currentView is
		// cleared last, after any allotment request has gone out.
		MainActivity.instance.profileView = null;
		MainActivity.instance.refreshStats();
		// Points allotted in the skills view are sent only when at least one is positive.
		// allotPlayer takes energy before stamina.
		if (skillsView != null) {
			if (skillsView.attackPoints > 0 || skillsView.defensePoints > 0
					|| skillsView.hpPoints > 0
					|| skillsView.staminaPoints > 0
					|| skillsView.energyPoints > 0) {
				ServerApi.getInstance().allotPlayer(
						new ProfileExtTask(this, this.getContext()),
						skillsView.attackPoints,
						skillsView.defensePoints,
						skillsView.hpPoints,
						skillsView.energyPoints,
						skillsView.staminaPoints);
			}
		}
		MainActivity.instance.currentView = null;
	}
}
