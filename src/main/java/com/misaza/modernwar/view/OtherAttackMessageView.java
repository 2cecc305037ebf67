/*
 * Builds another attack-style message row: it inflates its layout into itself and keeps the action
 * label, flag image, name and detail text views for code in the package.
 */
package com.misaza.modernwar.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.heros.worldcampaign.R;

public final class OtherAttackMessageView extends RelativeLayout {
	
	TextView actionLabel;
	ImageView flagImg;
	TextView nameText;
	TextView detailText;
	
	public OtherAttackMessageView(Context context) {
		super(context);
		
        LayoutInflater contentInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentInflater.inflate(R.layout.message_item_cnt_otherattack_view, this, true);
        
        // The label is looked up under msg_content, the same id CommonMessageView uses for its
        // body text.
        actionLabel = (TextView)findViewById(R.id.msg_content);
        flagImg = (ImageView)findViewById(R.id.msg_nationflag_img);
        nameText = (TextView)findViewById(R.id.msg_name);
        detailText = (TextView)findViewById(R.id.msg_desc);
	}
}
