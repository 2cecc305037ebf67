package com.misaza.modernwar.view.dialog;

import android.content.Context;

import com.misaza.modernwar.app.ApiErrorDelegate;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.JsonParser;
import com.misaza.modernwar.model.Achievement;

import java.util.ArrayList;

import org.json.JSONArray;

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
		if (tab == MissionView.PROPS_TAB) {
			JSONArray props = body.optJSONArray("propsList");
			ArrayList list = new ArrayList();
			for (int i = 0; props != null && i < props.length(); i++) {
				Achievement item = JsonParser.parsePropInfo(props.optJSONObject(i));
				if (item != null) {
					list.add(item);
				}
			}
			AppBase.packProps = list;
		} else {
			CommandosView.setPackList(tab, JsonParser.parseEquipments(body.optJSONArray("eqpList")));
		}
		if (view.tabBar.selectedId == tab) {
			view.showArsenal();
		}
	}
}
