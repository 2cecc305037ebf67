/*
 * Builds the row for a sanction-target-killed message: it inflates its layout into itself,
 * computes an icon size, and keeps two flag-and-name pairs plus a reward text view.
 */
package com.misaza.modernwar.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.heros.worldcampaign.R;
import com.misaza.modernwar.model.TaskCondition;
import com.dalrovel.common.util.DensityUtil;

public final class SanctionTargetKilledMessageView extends RelativeLayout {
	
	Drawable cashIcon;
	Drawable goldIcon;
	
	int iconSize;
	
	/**
	 * The constructor leaves message, cashIcon and goldIcon null.
	 */
	TaskCondition message;
	
	ImageView flag1Img;
	ImageView flag2Img;
	
	TextView name1Text;
	TextView name2Text;
	TextView rewardText;
	
	public SanctionTargetKilledMessageView(Context context) {
		super(context);
		
		LayoutInflater contentInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentInflater.inflate(R.layout.message_item_sanction_target_killed_view, this, true);
		
		// iconSize is 20 dip converted to pixels for this context's screen density.
		iconSize = DensityUtil.dipToPx(context, 20);
		
		flag1Img	= (ImageView)findViewById(R.id.msg_nationflag1);
		flag2Img	= (ImageView)findViewById(R.id.msg_nationflag2);
		
		name1Text = (TextView)findViewById(R.id.msg_name1);
		name2Text = (TextView)findViewById(R.id.msg_name2);
        
		// Here the reward count is found under msg_title_cash_count, not the msg_cash_count id
		// that the attack and duel rows use.
		rewardText = (TextView)findViewById(R.id.msg_title_cash_count);
	}
}
