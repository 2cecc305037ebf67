/*
 * Fills the arsenal sell popup from one Equipment: its image, name, owned count and sell price
 * with thousands separators. It then wires both sell buttons to a single SellClickListener and
 * shows itself through AdSession. The selling and the reply handling happen in that listener and
 * its callback.
 */
package com.misaza.modernwar.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.misaza.modernwar.model.Equipment;
import com.heros.worldcampaign.R;
import com.dalrovel.common.util.AdSession;
import com.dalrovel.common.util.StringUtil;

/**
 * Offers to sell one or all of an arsenal equipment (SellClickListener); the cash comes from the
 * reply (SellCallback).
 */
public final class ArsenalSellDialog extends BaseView {
	/**
	 * Kept on the popup so the shared listener can read which equipment to sell.
	 */
	final Equipment item;

	public ArsenalSellDialog(Context context, Equipment item) {
		super(R.layout.arsenal_sell_view, context);
		this.item = item;
		((ImageView) findViewById(R.id.img)).setImageResource(item.imageRes);
		((TextView) findViewById(R.id.name)).setText(item.name);
		((TextView) findViewById(R.id.count)).setText(context.getString(R.string.store_owed_count, item.count));
		((TextView) findViewById(R.id.price_count)).setText(context.getString(R.string.arsenal_sell_price,
				StringUtil.formatWithCommas(item.sellPrice)));
		// One listener serves both buttons, so it must tell them apart by the clicked view.
		SellClickListener listener = new SellClickListener(this);
		findViewById(R.id.sell_one_btn).setOnClickListener(listener);
		findViewById(R.id.sell_all_btn).setOnClickListener(listener);
		// Shown at the end of the constructor, so the popup appears only once all its fields are
		// filled.
		AdSession.showView(this);
	}
}
