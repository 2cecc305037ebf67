/*
 * Shows one rank row: its icon and title, a marker when it is the player's current rank, and buy
 * controls whose layout depends on the rank's count. Both buy buttons share one click listener
 * that buys the bound rank. bind must be called before any tap, since the listener reads the rank
 * field.
 */
package com.misaza.modernwar.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.model.Notice;
import com.misaza.modernwar.resource.IconResolver;
import com.heros.worldcampaign.R;
import com.dalrovel.common.util.StringUtil;

public final class RankItemView extends RelativeLayout {
	
	/**
	 * The bound rank entry; set by bind and read by the click listener at tap time.
	 */
	Notice rank;
	ImageView rankImage;
	TextView rankName;
	TextView buyLabel1;
	TextView buyButton1;
	RelativeLayout bottomLayout;
	TextView goldCount;
	TextView buyLabel2;
	TextView buyButton2;
	ImageView currentImage;

	public RankItemView(Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) getContext().
				getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.rank_item_view, this, true);
		rankImage = (ImageView) findViewById(R.id.rank_img);
		rankName = (TextView) findViewById(R.id.rank_name);

		buyLabel1 = (TextView) findViewById(R.id.buy_lable1);
		buyButton1 = (TextView) findViewById(R.id.buy_btn1);

		bottomLayout = (RelativeLayout) findViewById(R.id.bottom_rlayout);
		goldCount = (TextView) findViewById(R.id.gold_count);
		buyLabel2 = (TextView) findViewById(R.id.buy_lable2);
		buyButton2 = (TextView) findViewById(R.id.buy_btn2);
		
		currentImage =  (ImageView) findViewById(R.id.current_img);
		
		// One listener serves both buttons; it reads the rank bound to this row when tapped.
		RankBuyClickListener clickListener = new RankBuyClickListener(this);
		
		buyButton1.setOnClickListener(clickListener);
		buyButton2.setOnClickListener(clickListener);
	}
	
	public void bind(Notice rank) {
		this.rank = rank;
		rankImage.setImageResource(IconResolver.getRankIcon(this.rank.rank));
		rankName.setText(this.rank.title);
		if(AppBase.rankData.rank == this.rank.rank){
			currentImage.setVisibility(View.VISIBLE);
		}else{
			currentImage.setVisibility(View.GONE);
		}
		// Count 0 uses the top buy button and hides the bottom block. Count 1 uses the bottom
		// block with its own button. Any other count shows the bottom block with no button.
		if(this.rank.count == 0){
			bottomLayout.setVisibility(View.GONE);
			// Buying is offered only for ranks above the player's. The button label is cashPrice
			// through formatCount.
			if(AppBase.rankData.rank >= this.rank.rank){
				buyLabel1.setVisibility(View.GONE);
				buyButton1.setVisibility(View.GONE);
			}else{
				buyLabel1.setVisibility(View.VISIBLE);
				buyButton1.setVisibility(View.VISIBLE);
				buyButton1.setText(StringUtil.formatCount(this.rank.cashPrice));
			}
		}else {
			if(this.rank.count == 1){
				bottomLayout.setVisibility(View.VISIBLE);
				buyLabel1.setVisibility(View.GONE);
				buyButton1.setVisibility(View.GONE);
				// Same rule as above: e.g. player rank 3 hides the button on ranks 1 to 3 and
				// shows it on rank 4.
				if(AppBase.rankData.rank >= this.rank.rank){
					buyLabel2.setVisibility(View.GONE);
					buyButton2.setVisibility(View.GONE);
				}else{
					buyLabel2.setVisibility(View.VISIBLE);
					buyButton2.setVisibility(View.VISIBLE);
					buyButton2.setText(StringUtil.formatCount(this.rank.cashPrice));
				}
			}else {
				bottomLayout.setVisibility(View.VISIBLE);
				buyLabel1.setVisibility(View.GONE);
				buyButton1.setVisibility(View.GONE);
				buyLabel2.setVisibility(View.GONE);
				buyButton2.setVisibility(View.GONE);
			}			
			// Only ranks with a nonzero count show the gold count text.
			goldCount.setText(getContext().getString(R.string.rank_gold_count, this.rank.goldCount));
		}
	}
}
