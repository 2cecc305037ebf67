/*
 * Shows the shared AppBase.rivals list in a dialog and, when AppBase.gloryInfo is set, a glory
 * name and nation icon above it. onShow shows loading and fetches with mode 1 when nothing is
 * cached; otherwise it shows the cache and fetches again with mode 9. RivalsFetchDelegate stores a
 * nonempty reply in AppBase.rivals and calls showRivals back. Every fetch sends the ids of the
 * rivals now held. The refresh button fetches with mode 0, and tapping the nation icon opens
 * MainActivity's glory dialog.
 */
package com.misaza.modernwar.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.misaza.modernwar.resource.IconResolver;
import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.ServerApi;
import com.misaza.modernwar.model.ShopItem;
import com.misaza.modernwar.view.adapter.RivalsAdapter;
import com.heros.worldcampaign.R;

public final class BattleView extends BaseDialogView {
	public BattleView(Context context) {
		super(R.layout.rivals_dialog_view, context);
		refreshButton = (Button)findViewById(R.id.refresh_btn);
		refreshButton.setOnClickListener(new RivalsRefreshListener(this));
		rivalsList = (ListView)findViewById(R.id.rivals_item_listview);
		gloryLayout = (LinearLayout)findViewById(R.id.glory_llayout);
		gloryName = (TextView)findViewById(R.id.glory_name);
		gloryNationImg = (ImageView)findViewById(R.id.glory_nation_img);
		// While the player state is 2 and the guide step is 3, the dialog cannot be closed;
		// otherwise canClose is left unchanged.
		if(AppBase.player.state == 2 && AppBase.instance.getGuideStep() == 3) {
			canClose = false;
		}
		gloryNationImg.setOnClickListener(new GloryNationClickListener(this));
	}
	
	public void showRivals() {
		if(AppBase.rivals == null || AppBase.rivals.size() == 0) {
			showMessage(R.string.common_no_data_rivals);
		} else {
			// 是否顯示榮耀區域
			if(AppBase.gloryInfo != null) {
				gloryName.setText(AppBase.gloryInfo.name);
				gloryNationImg.setImageResource(IconResolver.getNationIcon(AppBase.gloryInfo.nation));
				gloryLayout.setVisibility(View.VISIBLE);
			} else {
				// INVISIBLE keeps the glory area's space, so the list below does not move.
				gloryLayout.setVisibility(View.INVISIBLE);
			}
			// One adapter is built on the first call and reused; later calls pass the current list
			// to setItems.
			if(rivalsAdapter == null) {
				rivalsAdapter = new RivalsAdapter(getContext(), AppBase.rivals);
				rivalsList.setAdapter(rivalsAdapter);
			} else {
				rivalsAdapter.setItems(AppBase.rivals);
			}
			// The list view is moved into contentLayout only while detached, clearing
			// contentLayout first.
			if(rivalsList.getParent() == null) {
				contentLayout.removeAllViews();
				contentLayout.addView(rivalsList);
			}
		}
	}
	
	public void fetchRivals(int mode) {
		// Joins the held player ids with semicolons: rivals with ids 12, 40 and 7 give 12;40;7.
		// With no rivals nothing is appended.
		StringBuilder rivalsIds = new StringBuilder();
		if(AppBase.rivals != null && AppBase.rivals.size() > 0) {
			for(int i = 0; i < AppBase.rivals.size(); i++) {
				// The cast relies on every element being a ShopItem, which is what
				// RivalsFetchDelegate stores.
				ShopItem rival = (ShopItem)AppBase.rivals.get(i);
				if(i > 0) rivalsIds.append(";");
				rivalsIds.append(rival.playerId);
			}
		}
		ServerApi.getInstance().getRivalsList(new RivalsFetchDelegate(this, getContext(), mode), rivalsIds.toString());
	}
	
	/** After a fight: asks again for rivals other than the ones shown. */
	public void refresh() {
		fetchRivals(9);
	}
	
	@Override
	public void onShow() {
		if(AppBase.rivals == null || AppBase.rivals.size() == 0) {
			showLoading();
			fetchRivals(1);
		} else {
			showRivals();
			fetchRivals(9);
		}
	}

	@Override
	public void onClose() {
		MainActivity.instance.battleView = null;
		MainActivity.instance.currentView = null;
		MainActivity.instance.refreshStats();
	}

	Button refreshButton;
	LinearLayout gloryLayout;
	TextView gloryName;
	ImageView gloryNationImg;
	ListView rivalsList;
	RivalsAdapter rivalsAdapter;
}
