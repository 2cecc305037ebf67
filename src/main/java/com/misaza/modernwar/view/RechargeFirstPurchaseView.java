/*
 * Shows the first-purchase reward panel: up to five reward slots, each with an icon and a count, a
 * description that includes the configured gold amount, and a claim button. The constructor binds
 * the rewards from AppBase.firstPurchase once. The description text and the button state are set
 * only by refreshView, not by the constructor. refresh is empty.
 */
package com.misaza.modernwar.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.model.Bounds;
import com.misaza.modernwar.model.ImageMap;
import com.heros.worldcampaign.R;

public final class RechargeFirstPurchaseView extends BaseView {

  /**
   * Field initializers run after the BaseView constructor returns and before the constructor body,
   * so this lookup sees whatever that constructor set up.
   */
  TextView desc = (TextView) findViewById(R.id.first_purchase_desc);

  ImageView[] rewardIcons;
  TextView[] rewardCounts;
  Button carryOffButton;

  public RechargeFirstPurchaseView(Context context, CloseCallback callback) {
    super(R.layout.recharg_hd_first_purchase_view, context);
    this.closeCallback = callback;

    // at most 5 rewards
    rewardIcons = new ImageView[5];
    rewardCounts = new TextView[5];

    rewardIcons[0] = (ImageView) findViewById(R.id.reward1_img);
    rewardCounts[0] = (TextView) findViewById(R.id.reward1_count);

    rewardIcons[1] = (ImageView) findViewById(R.id.reward2_img);
    rewardCounts[1] = (TextView) findViewById(R.id.reward2_count);

    rewardIcons[2] = (ImageView) findViewById(R.id.reward3_img);
    rewardCounts[2] = (TextView) findViewById(R.id.reward3_count);

    rewardIcons[3] = (ImageView) findViewById(R.id.reward4_img);
    rewardCounts[3] = (TextView) findViewById(R.id.reward4_count);

    rewardIcons[4] = (ImageView) findViewById(R.id.reward5_img);
    rewardCounts[4] = (TextView) findViewById(R.id.reward5_count);

    carryOffButton = (Button) findViewById(R.id.carry_off_btn);
    // The listener gets this view so it can act on the panel when the claim button is clicked.
    carryOffButton.setOnClickListener(new FirstPurchaseCarryOffClickListener(this));

    // bind data
    int length = AppBase.firstPurchase.rewards.size();
    int i;
    // i is declared outside the loop so the second loop starts at the first unused slot. With 3
    // rewards, slots 0 to 2 are filled and slots 3 and 4 are hidden.
    for (i = 0; i < length; i++) {
      // rewards is read with a cast, so every entry must be a Bounds.
      Bounds reward = (Bounds) AppBase.firstPurchase.rewards.get(i);
      rewardIcons[i].setVisibility(View.VISIBLE);
      rewardCounts[i].setVisibility(View.VISIBLE);

      rewardIcons[i].setImageResource(ImageMap.getRewardIcon(reward.type));
      // A reward with count 3 is shown as "+3".
      rewardCounts[i].setText("+" + reward.count);
    }

    for (; i < rewardIcons.length; i++) {
      // INVISIBLE rather than GONE keeps the empty slots' space, so the filled slots keep their
      // positions.
      rewardIcons[i].setVisibility(View.INVISIBLE);
      rewardCounts[i].setVisibility(View.INVISIBLE);
    }
  }

  public void refresh() {

  }

  public void refreshView() {
    // firstPurchaseGold fills the format argument of the description string.
    desc.setText(getResources().getString(R.string.recharge_first_purchase_desc, AppBase.config.firstPurchaseGold));

    // Only status 1 makes the button clickable and gives it the first drawable. Any other status
    // disables it and shows the second drawable.
    if (AppBase.firstPurchase.status == 1) {
      carryOffButton.setClickable(true);
      carryOffButton.setBackgroundResource(R.drawable.do_daily_carry_off_btn1);

    } else {
      carryOffButton.setClickable(false);
      carryOffButton.setBackgroundResource(R.drawable.do_daily_carry_off_btn2);
    }
  }
}
