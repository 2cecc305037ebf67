/*
 * Draws the battlefield cities from AppBase.duels and asks the server for them through
 * DuelListDelegate, which stores a non-empty list and calls showDuels again. onShow chooses
 * between loading from nothing and reload, which draws the cache first and then refreshes it.
 */
package com.misaza.modernwar.view.dialog;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.ServerApi;
import com.misaza.modernwar.model.HeroDefinition;
import com.heros.worldcampaign.R;

/**
 * The battlefield: the cities to duel for (AppBase.duels). A cached list is shown at once while a
 * fresh one is requested with mode 9; with nothing cached it loads with mode 1.
 */
public final class MenuView extends BaseDialogView {
	ScrollView duelsScroll;
	LinearLayout duelsLayout;

	public MenuView(Context context) {
		super(R.layout.duel_dialog_view, context);
		duelsScroll = (ScrollView) findViewById(R.id.duels_scroll);
		duelsLayout = (LinearLayout) findViewById(R.id.duels_llayout);
	}

	public void showDuels() {
		if (AppBase.duels == null || AppBase.duels.size() == 0) {
			showMessage(R.string.common_no_data_duels);
		} else {
			// Rows are rebuilt on each call from the current cache.
			duelsLayout.removeAllViews();
			for (Object duel : AppBase.duels) {
				duelsLayout.addView(new DuelItemView(getContext(), (HeroDefinition) duel));
			}
			// Swapped in only when not yet attached, since adding a view that already has a parent
			// throws.
			if (duelsScroll.getParent() == null) {
				contentLayout.removeAllViews();
				contentLayout.addView(duelsScroll);
			}
		}
	}

	void fetchDuels(int mode) {
		ServerApi.getInstance().getDuelList(new DuelListDelegate(this, getContext(), mode));
	}

	/** After a duel (request code 6): the list is asked for again. */
	public void reload() {
		showDuels();
		fetchDuels(9);
	}

	@Override
	public void onShow() {
		if (AppBase.duels == null || AppBase.duels.size() == 0) {
			showLoading();
			fetchDuels(1);
		} else {
			reload();
		}
	}

	@Override
	public void onClose() {
		// Clears the activity's current view so that it no longer points at this dialog.
		MainActivity.instance.currentView = null;
		MainActivity.instance.refreshStats();
	}
}
