/*
 * Builds a plain message row by inflating its layout into itself and holding the content text,
 * flag image and name text views for code in the same package to fill.
 */
package com.misaza.modernwar.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.heros.worldcampaign.R;

public final class CommonMessageView extends RelativeLayout {
	
	TextView contentText;
	ImageView flagImg;
	TextView nameText;
	
	public CommonMessageView(Context context) {
		super(context);
		
		LayoutInflater factory = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		factory.inflate(R.layout.message_item_common_view, this, true);
		
		// These lookups depend on the inflate above having attached the layout to this view.
		contentText = (TextView)findViewById(R.id.msg_content);
		flagImg = (ImageView)findViewById(R.id.msg_nationflag_img);
		nameText = (TextView)findViewById(R.id.msg_name);
	}
}
