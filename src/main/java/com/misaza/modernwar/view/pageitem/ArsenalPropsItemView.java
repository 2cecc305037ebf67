/*
 * One arsenal props tile. The constructor inflates its layout and wires the background to
 * ArsenalPropsItemBkgClick. changeArsenalPropsItem stores an Achievement and shows its icon, name
 * and owned count.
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

public class ArsenalPropsItemView extends RelativeLayout {

	/**
	 * Must be set through changeArsenalPropsItem before refreshData runs or the background is
	 * clicked.
	 */
	Achievement arsenalPropsItem;
	ImageView bkgImg;
	ImageView img;
    TextView name;
    TextView count;

	public ArsenalPropsItemView(Context context) {
		super(context);

		LayoutInflater inflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate( R.layout.arsenal_props_item_view, this, true);
		
		this.bkgImg = (ImageView) this.findViewById(R.id.bkg_img);
		this.bkgImg.setOnClickListener(new ArsenalPropsItemBkgClick(this));
		
		this.img = (ImageView) this.findViewById(R.id.img);
		this.name = (TextView) this.findViewById(R.id.name);
		this.count = (TextView) this.findViewById(R.id.count);

		this.bkgImg.setOnClickListener(new ArsenalPropsItemBkgClick(this));
	}
	
	/**
	 * Called only by changeArsenalPropsItem, after the item field has been set.
	 */
	private void refreshData() {
		
		// The icon is resolved from the item's code through IconResolver, not taken from an image
		// resource on the item.
		this.img.setImageResource(IconResolver.getPropsIcon(arsenalPropsItem.code));
		this.name.setText(this.arsenalPropsItem.name);
		// The owned count is passed as the format argument of the store_owed_count string
		// resource.
		this.count.setText(this.getContext().getString(R.string.store_owed_count, this.arsenalPropsItem.ownedCount));
	}
	
	public void changeArsenalPropsItem(Achievement arsenalPropsItem) {
		this.arsenalPropsItem = arsenalPropsItem;
		
		refreshData();
	}
}
