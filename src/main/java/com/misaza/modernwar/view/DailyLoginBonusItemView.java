package com.misaza.modernwar.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.misaza.modernwar.model.Range;
import com.heros.worldcampaign.R;
import com.dalrovel.common.util.StringUtil;

/**
 * One day cell of the login bonus strip.
 */
public final class DailyLoginBonusItemView extends RelativeLayout {
	/* Instance */
	TextView	dayLabel;
	ImageView	rewardIcon;
	TextView	rewardCountView;

	public DailyLoginBonusItemView(Context context, int number, boolean isCurrentDay, Range range) {
		super(context);
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(R.layout.daily_login_bonus_item_view, this, true);
		dayLabel = (TextView) findViewById(R.id.day_lable);
		rewardIcon = (ImageView) findViewById(R.id.img);
		rewardCountView = (TextView) findViewById(R.id.reward_count);

		dayLabel.setText(getContext().getString(R.string.daily_day1, number));
		// A count of zero or less shows "?" instead of a count.
		if (range.count > 0) {
			rewardCountView.setText(StringUtil.formatCount(range.count));
		} else {
			rewardCountView.setText("?");
		}
		if (isCurrentDay) {
			dayLabel.setTextColor(Color.parseColor("#8cac35"));
			rewardCountView.setTextColor(Color.parseColor("#ffe700"));
			// A type of 0 picks the cash icon and any other value picks the gold icon. The
			// dialog uses the same rule for its tip text.
			if (range.type == 0) {
				rewardIcon.setImageResource(R.drawable.daily_login_cash_img);
			} else {
				rewardIcon.setImageResource(R.drawable.daily_login_gold_img);
			}
		} else {
			// All other days get grey text and the disabled icon variants.
			dayLabel.setTextColor(Color.parseColor("#d0cfcc"));
			rewardCountView.setTextColor(Color.parseColor("#D0CFCC"));
			if (range.type == 0) {
				rewardIcon.setImageResource(R.drawable.daily_login_cash_img_disable);
			} else {
				rewardIcon.setImageResource(R.drawable.daily_login_gold_img_disable);
			}
		}
	}
}
