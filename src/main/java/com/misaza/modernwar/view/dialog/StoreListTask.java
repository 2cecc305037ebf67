/*
 * Handles a store page reply for MissionView. The props list is cached in AppBase.props whatever
 * tab is selected. Equipment cards are parsed only while their tab is still shown and are never
 * cached. Drawing goes through showPage or showEquipments.
 */
package com.misaza.modernwar.view.dialog;

import android.content.Context;

import com.misaza.modernwar.app.ApiErrorDelegate;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.JsonParser;
import com.misaza.modernwar.view.adapter.StorePropsSource;

/**
 * A store page: the props (propsList, kept in AppBase.props) or one equipment type (eqpList). A
 * reply for a tab no longer selected is dropped.
 */
final class StoreListTask extends ApiErrorDelegate {
	final MissionView view;
	final int tab;

	StoreListTask(MissionView view, Context context, int tab) {
		super(context, 1);
		this.view = view;
		this.tab = tab;
	}

	@Override
	public void onSuccess() {
		if (tab == MissionView.PROPS_TAB) {
			AppBase.props = JsonParser.parseProps(body.optJSONArray("propsList"));
		}
		if (view.tabBar.selectedId == tab) {
			if (tab == MissionView.PROPS_TAB) {
				view.showPage(new StorePropsSource(AppBase.props));
			} else {
				view.showEquipments(JsonParser.parseUnitCards(body.optJSONArray("eqpList")));
			}
		}
	}
}
