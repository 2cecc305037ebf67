/*
 * A popup card for one army unit: picture, attack and defense, owned count, price, and a buy
 * button. setData stores the unit, fills the card and shows it through AdSession. After a
 * successful purchase the reply handler calls refreshViews again and then onRequestFinished. The
 * price icons are loaded on first need and then reused.
 */
package com.misaza.modernwar.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.misaza.modernwar.activity.PvpActivity;
import com.misaza.modernwar.model.ArmyUnit;
import com.heros.worldcampaign.R;
import com.dalrovel.common.util.AdSession;
import com.dalrovel.common.util.DensityUtil;
import com.dalrovel.common.util.StringUtil;

public final class EquipBuyView extends BaseView {
	public EquipBuyView(Context context) {
		super(R.layout.pvp_unit_eqp_buy_view, context);
		
		// 20dp in pixels, used as the square bounds of the price icon; setCompoundDrawables draws
		// only drawables whose bounds are set.
		iconSize = DensityUtil.dipToPx(context, 20);
		
		image = (ImageView) findViewById(R.id.img);
		name = (TextView) findViewById(R.id.name);
		
		atkValue = (TextView) findViewById(R.id.atk_value);
		defValue = (TextView) findViewById(R.id.def_value);
		
		ownedCount = (TextView) findViewById(R.id.owed_count);
		priceCount = (TextView) findViewById(R.id.price_count);
		buyButton = (Button) findViewById(R.id.buy_btn);
		
		limitLabel = (TextView) findViewById(R.id.limit_item_lable);
		
		buyButton.setOnClickListener(new EquipBuyClickListener(this));
	}
	
	ImageView image;
	TextView name;
	
	TextView atkValue;
	TextView defValue;
	TextView ownedCount;
	TextView priceCount;
	Button buyButton;
	TextView limitLabel;
	
	/**
	 * When true, a unit with zero owned is shown as owning its quantity.
	 */
	boolean fillOwned;
	
	ArmyUnit item;
	
	Drawable cashIcon;
	Drawable goldIcon;
	int iconSize;
	
	void refreshViews() {
		image.setImageResource(item.imageRes);
		name.setText(item.name);
		
		atkValue.setText(String.valueOf(item.attack));
		defValue.setText(String.valueOf(item.defense));
		// Writes back into the item, so the filled count persists; e.g. ownedCount 0 and quantity
		// 5 becomes 5.
		if (item.ownedCount == 0 && fillOwned) {
			item.ownedCount = item.quantity;
		}
		ownedCount.setText(getContext().getString(R.string.store_owed_count, item.ownedCount));
		priceCount.setText(StringUtil.formatWithCommas(item.price));
		
		if (item.buyable) {
			// currencyType 0 selects the cash icon; any other value selects the gold icon.
			if (item.currencyType == 0) {
				if (cashIcon == null) {
					cashIcon = getContext().getResources().getDrawable(R.drawable.icn_cash);
					cashIcon.setBounds(0, 0, iconSize, iconSize);
				}
				priceCount.setCompoundDrawables(cashIcon, null, null, null);
			} else {
				if (goldIcon == null) {
					goldIcon = getContext().getResources().getDrawable(R.drawable.icn_gold);
					goldIcon.setBounds(0, 0, iconSize, iconSize);
				}
				priceCount.setCompoundDrawables(goldIcon, null, null, null);	
			}
			buyButton.setVisibility(View.VISIBLE);
			limitLabel.setVisibility(View.GONE);
			priceCount.setVisibility(View.VISIBLE);
		} else {
			buyButton.setVisibility(View.GONE);
			limitLabel.setVisibility(View.VISIBLE);
			priceCount.setVisibility(View.GONE);
		}
	}

	public void onShow() {}
	
	/** After a buy request: the result screen shows the new balances. */
	void onRequestFinished() {
		PvpActivity.instance.resultView.refreshStats();
	}
	
	/**
	 * fillOwned is stored before refreshViews runs, because refreshViews reads it.
	 */
	public void setData(ArmyUnit item, boolean fillOwned) {
		this.item = item;
		this.fillOwned = fillOwned;
		refreshViews();
		AdSession.showView(this);
	}

}
