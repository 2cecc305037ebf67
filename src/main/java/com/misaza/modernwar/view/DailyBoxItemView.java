/*
 * One box slot of the daily panel: a highlight image behind a box image that can carry an overlay
 * icon. DailyContentView sets both through the two setters on each refresh.
 */
package com.misaza.modernwar.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.heros.worldcampaign.R;

public final class DailyBoxItemView extends RelativeLayout {
	/* Instance */
	private ImageView	boxImage;
	private ImageView	bkgImage;

	public DailyBoxItemView(Context context) {
		super(context);
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(R.layout.do_daily_box_item_view, this, true);
		boxImage = (ImageView) findViewById(R.id.box_img);
		bkgImage = (ImageView) findViewById(R.id.bkg_img);
	}

	public final void setBkgResource(int resId) {
		// A resId of 0 hides the highlight instead of setting a drawable.
		if(resId == 0){
			bkgImage.setVisibility(View.INVISIBLE);
		}else{
			bkgImage.setVisibility(View.VISIBLE);
			bkgImage.setBackgroundResource(resId);
		}	
	}
	/**
	 * 设置盒子背景图
	 * 
	 * @param bkgResId	背景图
	 * @param boxResId	内容区图标
	 */
	public final void setBoxResource(int bkgResId, int  boxResId) {
		boxImage.setBackgroundResource(bkgResId);
		// A boxResId of 0 clears the overlay, so only the box background image shows.
		if(boxResId == 0){
			boxImage.setImageDrawable(null);
		}else{
			boxImage.setImageResource(boxResId);
		}
	}
}
