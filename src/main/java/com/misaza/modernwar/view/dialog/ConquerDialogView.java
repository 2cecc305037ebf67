/*
 * Wires the conquest picker: one NationButtonListener is shared by the six nation buttons and the
 * notice image, and closing clears the activity's current view and refreshes its stats.
 */
package com.misaza.modernwar.view.dialog;

import android.content.Context;
import android.widget.ImageView;

import com.misaza.modernwar.activity.MainActivity;
import com.heros.worldcampaign.R;

/**
 * The nation picker of the conquest: six nations, each opening its map, and the notice image.
 */
public final class ConquerDialogView extends BaseDialogView {
	public ImageView moreImg;

	public ConquerDialogView(int layoutId, Context context) {
		super(layoutId, context);
		NationButtonListener listener = new NationButtonListener(this);
		// Ids of the six nation buttons; each gets the same listener.
		int[] buttonIds = { R.id.nation_1_de_btn, R.id.nation_2_en_btn, R.id.nation_3_us_btn,
				R.id.nation_4_cn_btn, R.id.nation_5_rs_btn, R.id.nation_6_jp_btn };
		for (int id : buttonIds) {
			findViewById(id).setOnClickListener(listener);
		}
		moreImg = (ImageView) findViewById(R.id.more_img);
		moreImg.setOnClickListener(listener);
	}

	/** The picker has no data of its own to load. */
	@Override
	public void onShow() {
	}

	@Override
	public void onClose() {
		MainActivity.instance.currentView = null;
		MainActivity.instance.refreshStats();
	}
}
