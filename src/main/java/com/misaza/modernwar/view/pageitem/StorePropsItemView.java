/*
 * One store props tile. The constructor inflates its layout and wires the background to
 * StorePropsItemBkgClick, which acts on the bound item's code. changeStorePropsItem stores an
 * Achievement and shows its icon, name and price.
 */
package com.misaza.modernwar.view.pageitem;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.misaza.modernwar.model.Achievement;
import com.misaza.modernwar.resource.IconResolver;
import com.heros.worldcampaign.R;

public class StorePropsItemView extends RelativeLayout {

	/**
	 * Set only through changeStorePropsItem. The click handler reads its code and price, so the
	 * tile must be bound before it is tapped.
	 */
	Achievement storePropsItem;
	ImageView bkgImg;
	ImageView img;
    TextView name;
    TextView priceCount;
	
	public StorePropsItemView(Context context) {
		super(context);

		LayoutInflater inflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate( R.layout.store_props_item_view, this,true);
		this.bkgImg = (ImageView) this.findViewById(R.id.bkg_img);
		this.img = (ImageView) this.findViewById(R.id.img);
		this.name  = (TextView) this.findViewById(R.id.name);
		this.priceCount = (TextView) this.findViewById(R.id.price_count);

		this.bkgImg.setOnClickListener(new StorePropsItemBkgClick(this));
	}
	
	private void refreshData() {
		
		// The icon is looked up from the item's code through IconResolver.
		this.img.setImageResource(IconResolver.getPropsIcon(storePropsItem.code));
		this.name.setText(this.storePropsItem.name);
		// The price label shows the item's price.
		this.priceCount.setText(String.valueOf(this.storePropsItem.price));
	}
	
	public void changeStorePropsItem(Achievement storePropsItem) {
		this.storePropsItem = storePropsItem;
		
		refreshData();
	}
}
