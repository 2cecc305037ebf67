/*
 * Builds the row for a duel time-up message: it inflates its layout into itself, keeps the reward
 * count text view, and computes an icon size at construction.
 */
package com.misaza.modernwar.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.heros.worldcampaign.R;
import com.dalrovel.common.util.DensityUtil;

public final class DuelTimeUpMessageView extends RelativeLayout {
	
	Drawable cashIcon;
	Drawable goldIcon;
	
	int iconSize;
	
	TextView rewardText;
	
	public DuelTimeUpMessageView(Context context) {
		super(context);
		
		// This is computed before inflation, unlike in the other message rows; the order does not
		// matter because it only reads the context.
		iconSize = DensityUtil.dipToPx(context, 20);
		
        LayoutInflater contentInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentInflater.inflate(R.layout.message_item_cnt_duel_timeup_view, this, true);
        
        // The only child looked up; cashIcon and goldIcon are left null.
        rewardText = (TextView)findViewById(R.id.msg_cash_count);
	}
}
