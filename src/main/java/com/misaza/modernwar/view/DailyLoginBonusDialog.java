package com.misaza.modernwar.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.model.Guild;
import com.misaza.modernwar.model.Range;
import com.heros.worldcampaign.R;
import com.dalrovel.common.util.AdSession;
import com.dalrovel.common.util.DensityUtil;
import com.dalrovel.common.util.StringUtil;

/**
 * Lists one cell per Range in guild.days and marks the day that equals guild.today.
 */
public final class DailyLoginBonusDialog extends BaseView {
	/* Instance */
	LinearLayout	contentsLayout;
	TextView		rewardTipView;

	public DailyLoginBonusDialog(Context context, Guild guild) {
		super(R.layout.daily_login_bonus_view, context);
		contentsLayout = (LinearLayout) findViewById(R.id.contents_layout);
		rewardTipView = (TextView) findViewById(R.id.reword_tip);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		LinearLayout.LayoutParams spacedParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		spacedParams.leftMargin = DensityUtil.dipToPx(context, 4.0F);
		// Days are numbered from 1, so cell i reads days.get(i - 1). If today is outside
		// 1..size, no day is marked and the tip keeps its layout text.
		for (int i = 1; i <= guild.days.size(); i++) {
			Range range = (Range) guild.days.get(i - 1);
			boolean isCurrentDay = (i == guild.today);
			DailyLoginBonusItemView itemView = new DailyLoginBonusItemView(context, i, isCurrentDay, range);
			// Every cell after the first gets a 4dp left margin.
			if (i > 1) {
				contentsLayout.addView(itemView, spacedParams);
			} else {
				contentsLayout.addView(itemView, params);
			}
			if (isCurrentDay) {
				if (range.type == 0) {
					rewardTipView.setText(getContext().getString(R.string.daily_login_you_get_cash, StringUtil.formatWithCommas(range.count)));
				} else {
					rewardTipView.setText(getContext().getString(R.string.daily_login_you_get_gold, StringUtil.formatWithCommas(range.count)));
				}
			}
		}
		// A non-blank tip is shown as a short toast.
		if (StringUtil.isNotBlank(guild.tip)) {
			Context context1 = getContext();
			if(context1 != null){
				Toast.makeText(context1, guild.tip, Toast.LENGTH_SHORT).show();
			}
		}
		AdSession.showView(this);
	}

	@Override
	public final void onDismiss() {
		AppBase.loginBonus = null;
	}
}
