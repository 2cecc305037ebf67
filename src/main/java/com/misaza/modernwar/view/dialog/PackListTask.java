/*
 * Handles the reply for one arsenal tab of CommandosView. Props go to AppBase.packProps, and an
 * equipment type goes to CommandosView.setPackList under that tab id, whichever tab is now shown.
 * The arsenal is redrawn only if this tab is still selected; otherwise the stored list waits for a
 * later visit.
 */
package com.misaza.modernwar.view.dialog;

import android.content.Context;

import com.misaza.modernwar.app.ApiErrorDelegate;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.JsonParser;

/**
 * An arsenal tab: the props (propsList into AppBase.packProps) or one equipment type (eqpList
 * into that type's pack list). Shown only while the tab is still selected.
 */
final class PackListTask extends ApiErrorDelegate {
	final CommandosView view;
	final int tab;

	PackListTask(CommandosView view, Context context, int tab) {
		super(context, 1);
		this.view = view;
		this.tab = tab;
	}

	@Override
	public void onSuccess() {
		// Compares against the store's PROPS_TAB because the arsenal tabs come from the same
		// storeTabs list.
		if (tab == MissionView.PROPS_TAB) {
			AppBase.packProps = JsonParser.parseProps(body.optJSONArray("propsList"));
		} else {
			CommandosView.setPackList(tab, JsonParser.parseEquipments(body.optJSONArray("eqpList")));
		}
		if (view.tabBar.selectedId == tab) {
			view.showArsenal();
		}
	}
}
