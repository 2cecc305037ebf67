/*
 * Builds the row shown for an attack message. It inflates its layout into itself and keeps
 * package-private references to the flag image and to the name, result, count and detail text
 * views, so other code in the package can fill them.
 */
package com.misaza.modernwar.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.heros.worldcampaign.R;
import com.dalrovel.common.util.DensityUtil;

/**
 * The constructor only inflates and looks up children. It sets no text or images, and cashIcon and
 * goldIcon stay null.
 */
public final class AttackMessageView extends RelativeLayout {
	
	Drawable cashIcon;
	Drawable goldIcon;
	
	int iconSize;
	
	ImageView flagImg;
	
	TextView nameText;
	TextView resultLabel;
	TextView countText;
	TextView detailText;
	
	public AttackMessageView(Context context) {
		super(context);
		
        LayoutInflater contentInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this with attachToRoot set to true makes the inflated views children of this
        // layout, which is what lets the findViewById calls below find them.
        contentInflater.inflate(R.layout.message_item_cnt_attack_view, this, true);
        
        iconSize = DensityUtil.dipToPx(context, 20);
        
        flagImg = (ImageView)findViewById(R.id.msg_nationflag_img);
        
        nameText = (TextView)findViewById(R.id.msg_name);
        resultLabel = (TextView)findViewById(R.id.win_lost_lable);
        countText = (TextView)findViewById(R.id.msg_cash_count);
        
        detailText = (TextView)findViewById(R.id.msg_damage);
	}
}
