/*
 * Shows a recharge event: gold bought so far, five gold milestones, up to five rewards, a
 * countdown and a button to claim the rewards, all read from the shared AppBase.rechargeData.
 * refresh redraws everything and, when no timer exists, starts a once-a-second timer. Its
 * CountdownTask lowers remainSeconds and posts updateRemainTime back to the main handler. carryOff
 * sends the claim request, whose reply replaces the data and calls refresh again. stopTimer
 * cancels the timer, and a later refresh starts a new one.
 */
package com.misaza.modernwar.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.ServerApi;
import com.misaza.modernwar.model.Bounds;
import com.misaza.modernwar.model.ImageMap;
import com.heros.worldcampaign.R;
import com.dalrovel.common.util.AdSession;

import java.util.Timer;

public final class RechargeHdView extends RelativeLayout {


	/**
	 * Reads AppBase.rechargeData, so that data must be set before the view is built.
	 */
	public RechargeHdView(Context context) {
		super(context);

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.recharg_hd_content_view, this, true);

		remainTime = (TextView) findViewById(R.id.remain_time);
		purchaseGoldCount = (TextView) findViewById(R.id.puchase_gold_count);
		firstPurchaseImage = (ImageView) findViewById(R.id.first_purchase_img);

		// With firstStatus 2 the image is hidden and firstPurchaseAnim stays null. Otherwise its
		// background must be an AnimationDrawable, or the cast throws.
		if (AppBase.rechargeData.firstStatus == 2) {
			firstPurchaseImage.setVisibility(View.INVISIBLE);
		} else {
			firstPurchaseImage.setVisibility(View.VISIBLE);
			firstPurchaseAnim = (AnimationDrawable) firstPurchaseImage
					.getBackground();
		}
		// Every array has five entries. refresh indexes them by the positions in stageGoldCounts
		// and rewards, so those lists may hold at most five entries.
		goldCounts = new TextView[5];
		goldDots = new ImageView[5];
		goldArrows = new ImageView[5];
		goldCounts[0] = (TextView) findViewById(R.id.gold_count1);
		goldDots[0] = (ImageView) findViewById(R.id.gold_dian_img1);
		goldArrows[0] = (ImageView) findViewById(R.id.gold_arraw_img1);

		goldCounts[1] = (TextView) findViewById(R.id.gold_count2);
		goldDots[1] = (ImageView) findViewById(R.id.gold_dian_img2);
		goldArrows[1] = (ImageView) findViewById(R.id.gold_arraw_img2);

		goldCounts[2] = (TextView) findViewById(R.id.gold_count3);
		goldDots[2] = (ImageView) findViewById(R.id.gold_dian_img3);
		goldArrows[2] = (ImageView) findViewById(R.id.gold_arraw_img3);

		goldCounts[3] = (TextView) findViewById(R.id.gold_count4);
		goldDots[3] = (ImageView) findViewById(R.id.gold_dian_img4);
		goldArrows[3] = (ImageView) findViewById(R.id.gold_arraw_img4);

		goldCounts[4] = (TextView) findViewById(R.id.gold_count5);
		goldDots[4] = (ImageView) findViewById(R.id.gold_dian_img5);
		goldArrows[4] = (ImageView) findViewById(R.id.gold_arraw_img5);

		timeDesc = (TextView) findViewById(R.id.time_desc);
		rewardDesc = (TextView) findViewById(R.id.reward_desc);
		needMoreGoldDesc = (TextView) findViewById(R.id.need_more_gold_desc);

		rewardImages = new ImageView[5];
		rewardCounts = new TextView[5];
		rewardImages[0] = (ImageView) findViewById(R.id.reward1_img);
		rewardCounts[0] = (TextView) findViewById(R.id.reward1_count);
		rewardImages[1] = (ImageView) findViewById(R.id.reward2_img);
		rewardCounts[1] = (TextView) findViewById(R.id.reward2_count);
		rewardImages[2] = (ImageView) findViewById(R.id.reward3_img);
		rewardCounts[2] = (TextView) findViewById(R.id.reward3_count);
		rewardImages[3] = (ImageView) findViewById(R.id.reward4_img);
		rewardCounts[3] = (TextView) findViewById(R.id.reward4_count);
		rewardImages[4] = (ImageView) findViewById(R.id.reward5_img);
		rewardCounts[4] = (TextView) findViewById(R.id.reward5_count);

		// A single listener serves the button and the first-purchase image, telling them apart by
		// view id.
		carryOffButton = (Button) findViewById(R.id.carry_off_btn);
		RechargeClickListener clickListener = new RechargeClickListener(this);
		carryOffButton.setOnClickListener(clickListener);

		firstPurchaseImage.setOnClickListener(clickListener);
	}

	ImageView firstPurchaseImage;
	TextView purchaseGoldCount;
	/**
	 * Parallel arrays indexed by milestone position: the label, dot image and arrow of one
	 * milestone share an index.
	 */
	TextView[] goldCounts;
	ImageView[] goldDots;
	ImageView[] goldArrows;
	TextView remainTime;
	TextView timeDesc;
	TextView rewardDesc;
	TextView needMoreGoldDesc;
	/**
	 * Parallel arrays: the icon and "+count" label of one reward share an index.
	 */
	ImageView[] rewardImages;
	TextView[] rewardCounts;
	Button carryOffButton;

	/**
	 * Started by StartAnimRunnable 500 ms after each refresh that shows the image.
	 */
	AnimationDrawable firstPurchaseAnim;

	/**
	 * Built on the first showDialog and reused until its close callback sets it back to null.
	 */
	public RechargeFirstPurchaseView rechargeDialog;

	/**
	 * Shows the loading indicator, which RechargeHdRequest.onSuccess hides, and claims the rewards
	 * for the current eventId.
	 */
	public void carryOff() {
		MainActivity.instance.showLoading();
		ServerApi.getInstance().receiveRechargeRewards(
				new RechargeHdRequest(this, getContext()),
				AppBase.rechargeData.eventId);
	}

	/**
	 * Called after a claim reply and after the first-purchase dialog closes; it also starts the
	 * countdown timer when none exists.
	 */
	public void refresh() {

		purchaseGoldCount.setText(String.valueOf(AppBase.rechargeData.goldCount));

		if (AppBase.rechargeData.firstStatus == 2) {
			firstPurchaseImage.setVisibility(View.INVISIBLE);
		} else {
			firstPurchaseImage.setVisibility(View.VISIBLE);

			// Each refresh that shows the image posts another start; start has no effect on an
			// AnimationDrawable that is already running.
			AppBase.instance.handler.postDelayed(
					new StartAnimRunnable(this), 500);
		}

		timeDesc.setText(AppBase.rechargeData.timeDesc);

		// The reward text names the current stage target, stageGoldCount.
		rewardDesc.setText(getResources().getString(
				R.string.recharge_hd_rewad_desc,
				AppBase.rechargeData.stageGoldCount));

		// Shows how much is still needed, e.g. stageGoldCount 500 and goldCount 320 show 180. It is
		// hidden once goldCount reaches stageGoldCount.
		if (AppBase.rechargeData.goldCount >= AppBase.rechargeData.stageGoldCount) {
			needMoreGoldDesc.setVisibility(View.INVISIBLE);
		} else {
			needMoreGoldDesc.setVisibility(View.VISIBLE);
			needMoreGoldDesc
					.setText(getResources()
							.getString(
									R.string.recharge_need_more_gold_desc,
									AppBase.rechargeData.stageGoldCount
											- AppBase.rechargeData.goldCount));
		}
		// Slots past stageGoldCounts.size() keep what they showed before.
		for (int i = 0; i < AppBase.rechargeData.stageGoldCounts.size(); i++) {
			// Entries must be Integers, or the cast throws.
			int reward = ((Integer) AppBase.rechargeData.stageGoldCounts.get(i))
					.intValue();
			// The milestone equal to stageGoldCount is highlighted: yellow, 20sp, second dot image,
			// arrow visible. The others are grey at 16sp with no arrow.
			if (reward == AppBase.rechargeData.stageGoldCount) {
				goldCounts[i].setText(String.valueOf(reward));
				goldCounts[i].setTextColor(Color.parseColor("#ffe700"));
				goldCounts[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
				goldDots[i].setImageResource(R.drawable.recharge_hd_dian_img2);
				goldArrows[i].setVisibility(View.VISIBLE);
			} else {
				goldCounts[i].setText(String.valueOf(reward));
				goldCounts[i].setTextColor(Color.parseColor("#d0cfcc"));
				goldCounts[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
				goldDots[i].setImageResource(R.drawable.recharge_hd_dian_img1);
				goldArrows[i].setVisibility(View.INVISIBLE);
			}
		}

		// count ends equal to rewards.size() and marks where hiding starts.
		int count = 0;
		for (int i = 0; i < AppBase.rechargeData.rewards.size(); i++) {
			// type picks the reward icon and count is shown as "+count".
			Bounds reward = ((Bounds) AppBase.rechargeData.rewards.get(i));
			// Shown explicitly because an earlier refresh with fewer rewards may have hidden this
			// slot.
			rewardImages[i].setVisibility(View.VISIBLE);
			rewardCounts[i].setVisibility(View.VISIBLE);
			rewardImages[i].setImageResource(ImageMap
					.getRewardIcon(reward.type));
			rewardCounts[i].setText("+" + reward.count);
			count++;
		}

		// Hides the reward slots left over, e.g. 3 rewards hide slots 3 and 4.
		while (count < rewardImages.length) {
			rewardImages[count].setVisibility(View.INVISIBLE);
			rewardCounts[count].setVisibility(View.INVISIBLE);
			count++;
		}

		// status 0 shows the button greyed out and not clickable, 1 enables it, and any other
		// value hides it.
		if (AppBase.rechargeData.status == 0) {
			carryOffButton.setVisibility(View.VISIBLE);
			carryOffButton.setClickable(false);
			carryOffButton
					.setBackgroundResource(R.drawable.do_daily_carry_off_btn2);
		} else if (AppBase.rechargeData.status == 1) {
			carryOffButton.setVisibility(View.VISIBLE);
			carryOffButton.setClickable(true);
			carryOffButton
					.setBackgroundResource(R.drawable.do_daily_carry_off_btn1);
		} else {
			carryOffButton.setVisibility(View.INVISIBLE);
			carryOffButton.setClickable(false);
		}

		// Last, so that an ended event's image and button stay hidden.
		updateRemainTime();

		// Runs only when no timer exists; later refreshes keep the running one. The first tick
		// comes one second after scheduling.
		if (timer == null) {
			timer = new Timer();
			timerRunning = true;
			// A TimerTask runs on the Timer's own thread, which is why CountdownTask posts the
			// redraw to the main handler and does not touch views itself.
			timer.schedule(new CountdownTask(this), 1000L, 1000L);
		}
	}

	/**
	 * Lets stopTimer return at once when nothing is running; set together with timer in refresh.
	 */
	boolean timerRunning = false;
	Timer timer;

	/**
	 * Cancelling also discards the scheduled CountdownTask, so remainSeconds stops dropping until
	 * refresh makes a new timer.
	 */
	public void stopTimer() {
		if (!timerRunning)
			return;

		if (timer != null) {
			timerRunning = false;
			timer.cancel();
			timer = null;
		}
	}

	public void updateRemainTime() {
		// remaining seconds shown as h:mm:ss
		int seconds = AppBase.rechargeData.remainSeconds;
		// Negative values show as 0:00:00.
		if (seconds < 0) {
			seconds = 0;
		}
		// e.g. 3725 seconds gives 1 hour, rest 125, 2 minutes and 5 seconds, shown as 1:02:05.
		// Hours are neither padded nor capped.
		int hours = seconds / 3600;
		int rest = seconds % 3600;
		int minutes = rest / 60;
		int secs = rest % 60;
		String time = hours + ":" + (minutes < 10 ? "0" + minutes : String.valueOf(minutes)) + ":"
				+ (secs < 10 ? "0" + secs : String.valueOf(secs));
		remainTime.setText(getResources().getString(
				R.string.recharge_hd_remain_time, time));

		// Tested on the raw value, so a negative count also hides the image and button.
		if (AppBase.rechargeData.remainSeconds <= 0) {
			firstPurchaseImage.setVisibility(View.INVISIBLE);
			carryOffButton.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Reuses the dialog while it exists; each call refreshes it before showing it.
	 */
	public void showDialog() {
		if (rechargeDialog == null) {
			rechargeDialog = new RechargeFirstPurchaseView(getContext(),
					new RechargeCloseCallback(this));
		}
		this.rechargeDialog.refreshView();
		AdSession.showView(this.rechargeDialog);
	}
}
