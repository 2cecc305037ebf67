/*
 * One row in the notice tab list: the constructor inflates the layout and puts a click listener on
 * the background, and bind stores a News item and fills the icon, new badge, title, time and
 * selected background from it.
 */
package com.misaza.modernwar.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.heros.worldcampaign.R;
import com.misaza.modernwar.model.News;

import java.util.HashMap;

public final class NoticeTabItemView extends RelativeLayout {
	
	/**
	 * Raw map from notice type to icon drawable, keyed by the autoboxed Integers 1, 2 and 3.
	 */
	public static HashMap typeImages;
	
	static {		
		typeImages = new HashMap();
		typeImages.put(1, R.drawable.huodong_notice_img1);
		typeImages.put(2, R.drawable.huodong_notice_img2);
		typeImages.put(3, R.drawable.huodong_notice_img3);
	}
	
	News notice;
	
	ImageView backgroundImg;
	ImageView typeImg;
	ImageView newImg;
	
	TextView titleText;
	TextView timeText;
	
	public NoticeTabItemView(Context context) {
		super(context);
		
		LayoutInflater contentInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentInflater.inflate(R.layout.huodong_notice_tabitem_view, this, true);
		
		backgroundImg = (ImageView)findViewById(R.id.bkg_img);
		// The listener reads notice at click time, so it acts on whatever bind last stored.
		backgroundImg.setOnClickListener(new NoticeTabClickListener(this));
		
		typeImg = (ImageView)findViewById(R.id.type_img);
		newImg = (ImageView)findViewById(R.id.new_img);		
	    
		titleText = (TextView)findViewById(R.id.title);
		timeText = (TextView)findViewById(R.id.time);
	}
	
	public final void bind(final News aNotice) {
		
		notice = aNotice;
		
		// A type with no entry gets null here and falls back to the first icon on the next line.
		Integer icon = (Integer)typeImages.get(notice.type);
		
		typeImg.setImageResource(icon != null ? icon : R.drawable.huodong_notice_img1);
		
		if(notice.isNew == 1) {
			newImg.setVisibility(VISIBLE);
		} else {
			newImg.setVisibility(INVISIBLE);
		}
		
		titleText.setText(notice.title);
		timeText.setText(notice.time);
		
		// Selection is found by comparing ids with NoticeView.selectedId, so a row only shows a
		// changed selection after it is bound again.
		if(NoticeView.selectedId == notice.id) {
			backgroundImg.setImageResource(R.drawable.huodong_notice_item_selected_bkg);
		} else {
			backgroundImg.setImageResource(R.drawable.huodong_notice_item_bkg);
		}
	}
}
