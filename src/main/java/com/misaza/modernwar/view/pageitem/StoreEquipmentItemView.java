/*
 * One store equipment tile. The constructor inflates its layout and wires the background to
 * StoreEquipmentItemBkgClick. changeStoreWeaponItem stores a UnitCard and fills the image, name,
 * attack, defense and price views from it.
 */
package com.misaza.modernwar.view.pageitem;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.misaza.modernwar.model.UnitCard;
import com.heros.worldcampaign.R;

public class StoreEquipmentItemView extends RelativeLayout {

	/**
	 * Null until changeStoreWeaponItem runs, and both refreshData and the click handler read it.
	 */
	UnitCard storeEqupmentItem;
	ImageView bkgImg;
	ImageView img;
    TextView name;
    TextView atkValue;
    TextView defValue;
    TextView priceCount;
	
	public StoreEquipmentItemView(Context context) {
		super(context);
		LayoutInflater inflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflates into this layout so the child lookups below can find their views.
		inflater.inflate( R.layout.store_equpment_item_view, this,true);
		this.bkgImg = (ImageView) this.findViewById(R.id.bkg_img);
		this.img = (ImageView) this.findViewById(R.id.img);
		this.name  = (TextView) this.findViewById(R.id.name);
		this.atkValue = (TextView) this.findViewById(R.id.atk_value);
		this.defValue = (TextView) this.findViewById(R.id.def_value);
		this.priceCount = (TextView) this.findViewById(R.id.price_count);

		this.bkgImg.setOnClickListener(new StoreEquipmentItemBkgClick(this));
	}
	
	public void changeStoreWeaponItem(UnitCard storeEqupmentItem) {
		this.storeEqupmentItem = storeEqupmentItem;
		
		refreshData();
	}
	
	public void refreshData() {
		this.img.setImageResource(this.storeEqupmentItem.imageRes);
		this.name.setText(this.storeEqupmentItem.name);
		this.atkValue.setText(String.valueOf(this.storeEqupmentItem.atk));
		this.defValue.setText(String.valueOf(this.storeEqupmentItem.defense));
		// Shows the price as a bare number with no prefix or currency text.
		this.priceCount.setText(String.valueOf(this.storeEqupmentItem.price));
	}
}
