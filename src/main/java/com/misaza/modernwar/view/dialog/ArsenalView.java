/*
 * Shows the shared AppBase.sanctions list in a dialog and keeps it current through ServerApi.
 * onShow chooses between two paths: with no cached list it shows loading and fetches with mode 1,
 * otherwise it shows the cache at once and fetches again with mode 9. SanctionsFetchDelegate
 * stores a nonempty reply in AppBase.sanctions and calls showSanctions back. The refresh button
 * fetches with mode 0.
 */
package com.misaza.modernwar.view.dialog;

import android.content.Context;
import android.widget.Button;
import android.widget.ListView;

import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.ServerApi;
import com.misaza.modernwar.view.adapter.ItemListAdapter;
import com.heros.worldcampaign.R;

public final class ArsenalView extends BaseDialogView {
	public ArsenalView(Context context) {
		super(R.layout.sanctions_dialog_view, context);
		refreshButton = (Button)findViewById(R.id.refresh_btn);
		refreshButton.setOnClickListener(new SanctionsRefreshListener(this));
		sanctionsList = (ListView)findViewById(R.id.sanctions_item_listview);
	}
	
	public void showSanctions() {
		if(AppBase.sanctions == null || AppBase.sanctions.size() == 0) {
			showMessage(R.string.common_no_data_sanctions);
		} else {
			// One adapter is built on the first call and kept; later calls hand the current list
			// to setItems.
			if(itemListAdapter == null) {
				itemListAdapter = new ItemListAdapter(getContext(), AppBase.sanctions);
				sanctionsList.setAdapter(itemListAdapter);
			} else {
				itemListAdapter.setItems(AppBase.sanctions);
			}
			// The list view is moved into contentLayout only while detached, clearing whatever
			// contentLayout held first.
			if(sanctionsList.getParent() == null) {
				contentLayout.removeAllViews();
				contentLayout.addView(sanctionsList);
			}
		}
	}
	
	public void fetchSanctions(int mode) {
		ServerApi.getInstance().getGoldSanctionList(new SanctionsFetchDelegate(this, getContext(), mode));
	}
	
	/** After a sanction fight, or a target that is gone (ec 3): the list is asked for again. */
	public void refresh() {
		fetchSanctions(9);
	}
	
	@Override
	public void onShow() {
		if(AppBase.sanctions == null || AppBase.sanctions.size() == 0) {
			showLoading();
			fetchSanctions(1);
		} else {
			showSanctions();
			fetchSanctions(9);
		}
	}

	@Override
	public void onClose() {
		// With no MainActivity instance, none of the three updates run.
		if(MainActivity.instance != null) {
			MainActivity.instance.currentView = null;
			MainActivity.instance.arsenalView = null;
			MainActivity.instance.refreshStats();
		}
	}
	
	Button refreshButton;
	ListView sanctionsList;
	ItemListAdapter itemListAdapter;
}
