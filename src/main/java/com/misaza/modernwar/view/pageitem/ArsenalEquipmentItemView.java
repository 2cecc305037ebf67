/*
 * One arsenal equipment tile. The constructor inflates its layout and wires the background click
 * to ArsenalEquipmentItemBkgClick. changeArsenalEquipmentItem stores an Equipment and fills the
 * image, name, attack, defense and count views from it.
 */
package com.misaza.modernwar.view.pageitem;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.misaza.modernwar.model.Equipment;
import com.heros.worldcampaign.R;

public class ArsenalEquipmentItemView extends RelativeLayout {

	/**
	 * Null until changeArsenalEquipmentItem runs. Both refreshData and the click handler read it,
	 * so bind the tile before either is used.
	 */
	Equipment arsenalEquipmentItem;
	ImageView bkgImg;
	ImageView img;
    TextView name;
    TextView atkValue;
    TextView defValue;
    TextView count;
	
	public ArsenalEquipmentItemView(Context context) {
		super(context);
		LayoutInflater inflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Attaches the inflated children to this layout so the findViewById calls below can find
		// them.
		inflater.inflate( R.layout.arsenal_equipment_item_view, this,true);
		this.bkgImg = (ImageView) this.findViewById(R.id.bkg_img);
		this.img = (ImageView) this.findViewById(R.id.img);
		this.name  = (TextView) this.findViewById(R.id.name);
		this.atkValue = (TextView) this.findViewById(R.id.atk_value);
		this.defValue = (TextView) this.findViewById(R.id.def_value);
		this.count = (TextView) this.findViewById(R.id.count);

		this.bkgImg.setOnClickListener(new ArsenalEquipmentItemBkgClick(this));
	}
	
	public void changeArsenalEquipmentItem(Equipment arsenalEquipmentItem) {
		this.arsenalEquipmentItem = arsenalEquipmentItem;
		
		refreshData();
	}
	
	public void refreshData() {
		this.img.setImageResource(this.arsenalEquipmentItem.imageRes);
		this.name.setText(this.arsenalEquipmentItem.name);
		this.atkValue.setText(String.valueOf(this.arsenalEquipmentItem.atk));
		this.defValue.setText(String.valueOf(this.arsenalEquipmentItem.defense));
		// Shows the count with an x prefix, so a count of 3 displays as x3.
		this.count.setText("x" + this.arsenalEquipmentItem.count);
	}
}
