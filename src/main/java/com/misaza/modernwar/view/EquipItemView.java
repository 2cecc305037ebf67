/*
 * One slot of an equipment row: an item image that opens the buy popup when tapped, and a quantity
 * label. bind must run before any tap, since the listener reads item and canBuy.
 */
package com.misaza.modernwar.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.misaza.modernwar.model.ArmyUnit;
import com.heros.worldcampaign.R;

public final class EquipItemView extends RelativeLayout {

	ArmyUnit item;
	boolean canBuy;
	
	ImageView image;
	TextView countText;
	
	public EquipItemView(Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.pvp_unit_eqp_item_view, this, true);
		image = (ImageView) findViewById(R.id.eqp_img);
		countText = (TextView) findViewById(R.id.count);
		image.setOnClickListener(new EquipItemClickListener(this));
	}
	
	public void bind(ArmyUnit item, boolean canBuy) {
		this.item = item;
		this.canBuy = canBuy;
		image.setImageResource(this.item.imageRes);
		// e.g. quantity 3 shows "x3".
		countText.setText("x" + this.item.quantity);
	}

}
