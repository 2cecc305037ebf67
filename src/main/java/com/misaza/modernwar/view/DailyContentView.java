/*
 * Shows the daily reward panel: a row of six box slots joined by arrows, and details for the box
 * whose id equals AppBase.dailyInfo.currentBoxId. The constructor inflates the layout and builds
 * the slots once. refresh() must then be called to fill titles, rewards and box images, and again
 * whenever AppBase.dailyInfo changes. CarryOffCallback does this after a claim. The question icon
 * opens a help message through QuestionClickListener.
 */
package com.misaza.modernwar.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.model.GridPosition;
import com.misaza.modernwar.model.Hero;
import com.heros.worldcampaign.R;
import com.dalrovel.common.util.DensityUtil;
import com.dalrovel.common.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;

public final class DailyContentView extends RelativeLayout {
	/**
	 * Maps box ids 1 to 6 to their box drawables. boxImageOf falls back to a default when an id
	 * has no entry.
	 */
	static public HashMap boxImageMap = new HashMap();;
	static public HashMap rewardImageMap = new HashMap();;
	static {
		boxImageMap.put(1, R.drawable.do_daily_box1);
		boxImageMap.put(2, R.drawable.do_daily_box2);
		boxImageMap.put(3, R.drawable.do_daily_box3);
		boxImageMap.put(4, R.drawable.do_daily_box4);
		boxImageMap.put(5, R.drawable.do_daily_box5);
		boxImageMap.put(6, R.drawable.do_daily_box6);

		// Maps reward types 1 to 5 to icons. Type 5 is also the type for which refresh() shows
		// reward3Rate.
		rewardImageMap.put(1, R.drawable.do_daily_reward_energy);
		rewardImageMap.put(2, R.drawable.do_daily_reward_stamina);
		rewardImageMap.put(3, R.drawable.do_daily_reward_gold);
		rewardImageMap.put(4, R.drawable.do_daily_reward_exp);
		rewardImageMap.put(5, R.drawable.do_daily_reward_props);
	}

	/**
	 * Looks the type up after autoboxing it. Any type not in the map, e.g. 0 or 9, gets the energy
	 * icon.
	 */
	private static int rewardImageOf(int rewardType) {
		Integer imageId = (Integer) rewardImageMap.get(rewardType);
		if (imageId == null) {
			imageId = R.drawable.do_daily_reward_energy;
		}
		return imageId;
	}

	/**
	 * Any id outside 1 to 6 gets the sixth box image.
	 */
	private static int boxImageOf(Integer boxId) {
		Integer imageId = (Integer) boxImageMap.get(boxId);
		if (imageId == null) {
			imageId = R.drawable.do_daily_box6;
		}
		return imageId;
	}

	TextView		titleView;
	TextView		progressView;
	TextView		reward1Count;
	ImageView		reward1Icon;
	TextView		reward2Count;
	ImageView		reward2Icon;
	TextView		reward3Count;
	TextView		reward3Rate;
	ImageView		reward3Icon;
	ImageView		questionIcon;
	Button			carryOffButton;
	LinearLayout	boxLayout;
	/**
	 * boxViews maps Integer box ids 1 to 6 to slots, and arrowViews maps 1 to 5 to the arrow that
	 * follows that box. refresh() looks both up by these keys.
	 */
	HashMap			boxViews;
	HashMap			arrowViews;

	public DailyContentView(Context context) {
		super(context);

		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(R.layout.do_daily_content_view, this, true);
		titleView = (TextView) findViewById(R.id.info_title);
		progressView = (TextView) findViewById(R.id.info_progress);
		reward1Icon = (ImageView) findViewById(R.id.reward1_img);
		reward1Count = (TextView) findViewById(R.id.reward1_count);
		reward2Icon = (ImageView) findViewById(R.id.reward2_img);
		reward2Count = (TextView) findViewById(R.id.reward2_count);
		reward3Icon = (ImageView) findViewById(R.id.reward3_img);
		reward3Count = (TextView) findViewById(R.id.reward3_count);
		reward3Rate = (TextView) findViewById(R.id.reward3_rate);
		questionIcon = (ImageView) findViewById(R.id.question_img);
		questionIcon.setOnClickListener(new QuestionClickListener(this));
		carryOffButton = (Button) findViewById(R.id.carry_off_btn);
		boxLayout = (LinearLayout) findViewById(R.id.box_llayout);
		// The slots must exist before refresh() runs, because refresh() looks them up in boxViews.
		buildBoxViews();
	}

	/**
	 * Adds the children in the order box1, arrow1, box2, ..., arrow5, box6. That gives six boxes
	 * and five arrows, each arrow 11 by 12 dip and stretched with FIT_XY.
	 */
	private void buildBoxViews() {
		boxViews = new HashMap();
		arrowViews = new HashMap();
		int arrowWidth = DensityUtil.dipToPx(getContext(), 11.0F);
		int arrowHeight = DensityUtil.dipToPx(getContext(), 12.0F);
		for (int i = 1; i <= 6; i++) {
			DailyBoxItemView itemView = new DailyBoxItemView(getContext());
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			if (i > 0)
				boxLayout.addView(itemView, params);
			else {
				boxLayout.addView(itemView);
			}
			boxViews.put(new Integer(i), itemView);
			// No arrow follows the sixth box, so arrowViews never has key 6.
			if (i < 6) {
				ImageView arrowView = new ImageView(getContext());
				LinearLayout.LayoutParams arrowParams = new LinearLayout.LayoutParams(arrowWidth, arrowHeight);
				arrowView.setImageResource(R.drawable.do_daily_arrow);
				arrowView.setScaleType(ImageView.ScaleType.FIT_XY);
				boxLayout.addView(arrowView, arrowParams);
				arrowViews.put(new Integer(i), arrowView);
			}
		}

	}

	public final void refresh() {
		// Every box updates its own slot, but only the box matching currentBoxId sets the title,
		// progress, button and rewards. If no box matches, those views keep their earlier content.
		for (Hero hero : (ArrayList<Hero>) AppBase.dailyInfo.boxes) {
			if (AppBase.dailyInfo.currentBoxId == hero.id) {
				titleView.setText(hero.name);
				// Shows currentCount/totalCount, e.g. "[3/10]".
				progressView.setText("[" + hero.currentCount + "/" + hero.totalCount + "]");
				// The help icon is visible only while box 5 is the current box.
				if (AppBase.dailyInfo.currentBoxId == 5) {
					questionIcon.setVisibility(View.VISIBLE);
				} else {
					questionIcon.setVisibility(View.GONE);
				}
				if (hero.status == 1) { // 可领取
					carryOffButton.setBackgroundResource(R.drawable.do_daily_carry_off_btn1);
					// A new listener is attached on every refresh in which the current box has
					// status 1, so each tap claims whatever box is current at that moment.
					carryOffButton.setOnClickListener(new CarryOffClickListener(this));
					carryOffButton.setClickable(true);
				} else { // 不可领取
					carryOffButton.setClickable(false);
					carryOffButton.setBackgroundResource(R.drawable.do_daily_carry_off_btn2);
				}
				// 三种奖励
				if (hero.rewards != null) {
					// For each entry, type picks the icon and count is shown, e.g. count 50
					// shows "+50". Slots beyond size keep what they showed before.
					int size = hero.rewards.size();
					if (size > 0) {
						GridPosition reward = (GridPosition) hero.rewards.get(0);
						reward1Icon.setImageResource(rewardImageOf(reward.type));
						reward1Count.setText("+" + reward.count);
					}
					if (size >= 2) {
						GridPosition reward = (GridPosition) hero.rewards.get(1);
						reward2Icon.setImageResource(rewardImageOf(reward.type));
						reward2Count.setText("+" + reward.count);
					}
					if (size >= 3) {
						GridPosition reward = (GridPosition) hero.rewards.get(2);
						reward3Icon.setImageResource(rewardImageOf(reward.type));
						reward3Count.setText("+" + reward.count);

						// The rate is shown only when the third reward's type is 5.
						if (reward.type == 5) {
							reward3Rate.setText(StringUtil.formatPercent(AppBase.dailyInfo.propsRate));
							reward3Rate.setVisibility(VISIBLE);
						} else
							reward3Rate.setVisibility(INVISIBLE);
					}
				}
			}
			// 本期宝箱
			DailyBoxItemView itemView = (DailyBoxItemView) boxViews.get(hero.id);
			if (itemView != null) {
				// status 2 overrides being current: empty box, no background, no overlay.
				// The current box gets the highlight without an overlay, and other boxes get the
				// question overlay.
				if (hero.status == 2) {
					itemView.setBkgResource(0);
					itemView.setBoxResource(R.drawable.do_daily_box0, 0);
				} else if (AppBase.dailyInfo.currentBoxId == hero.id) {
					itemView.setBkgResource(R.drawable.do_daily_box_bkg);
					itemView.setBoxResource(boxImageOf(hero.id), 0);
				} else {
					itemView.setBkgResource(0);
					itemView.setBoxResource(boxImageOf(hero.id), R.drawable.do_daily_questiom);
				}
			}
		}
		int boxCount = AppBase.dailyInfo.boxes.size();
		if (boxCount < 6) {
			int hiddenCount = 6 - boxCount;
			for (int i = hiddenCount; i > 0; i--) {
				ImageView arrowImage = (ImageView) arrowViews.get(new Integer(i));
				if (arrowImage != null)
					arrowImage.setVisibility(GONE);
				DailyBoxItemView itemView = (DailyBoxItemView) boxViews.get(new Integer(i + 1));
				if (itemView != null)
					itemView.setVisibility(GONE);
			}
		}
	}
}
