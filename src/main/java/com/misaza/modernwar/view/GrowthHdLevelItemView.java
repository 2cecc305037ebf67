package com.misaza.modernwar.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.misaza.modernwar.model.Bounds;
import com.misaza.modernwar.model.ImageMap;
import com.misaza.modernwar.model.SkillSlot;
import com.heros.worldcampaign.R;

/**
 * Row for a level-based growth reward: icon, level label, up to five reward slots and a claim
 * button.
 */
public final class GrowthHdLevelItemView extends RelativeLayout {
    ImageMap item;
    ImageView icon;
    TextView levelText;

    ImageView[] rewardIcons;
    TextView[] rewardCounts;

    Button carryOffButton;

    public GrowthHdLevelItemView(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.growth_hd_level_item_view, this, true);

        icon = (ImageView) findViewById(R.id.growth_hd_img);
        levelText = (TextView) findViewById(R.id.growth_hd_level);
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
        carryOffButton.setOnClickListener(new GrowthHdLevelClickListener(this));
    }

    public void bind(ImageMap imageMap) {
        item = imageMap;
        icon.setImageResource(ImageMap.getRoleImage(imageMap.roleId));

        // status 3 shows an active, clickable button and 2 shows it disabled. Any other value
        // hides the button.
        if (imageMap.status == 3) {
            carryOffButton.setClickable(true);
            carryOffButton.setBackgroundResource(R.drawable.do_daily_carry_off_btn1);
            carryOffButton.setVisibility(View.VISIBLE);
        } else if (imageMap.status == 2) {
            carryOffButton.setVisibility(View.VISIBLE);
            carryOffButton.setClickable(false);
            carryOffButton.setBackgroundResource(R.drawable.do_daily_carry_off_btn2);
        } else {
            carryOffButton.setVisibility(View.INVISIBLE);
        }

        // Uses the label of the first entry in requirements, so it must hold at least one entry.
        levelText.setText(((SkillSlot) imageMap.requirements.get(0)).label);
        int i = 0;
        int n = 0;
        // rewards may hold at most five entries, one per reward slot. bounds.type picks the icon
        // and bounds.count is shown as "+count".
        while (i < imageMap.rewards.size()) {
            Bounds bounds = (Bounds) imageMap.rewards.get(i);
            rewardIcons[i].setVisibility(View.VISIBLE);
            rewardCounts[i].setVisibility(View.VISIBLE);

            rewardIcons[i].setImageResource(ImageMap.getRewardIcon(bounds.type));
            rewardCounts[i].setText("+" + bounds.count);

            i++;
            n++;
        }
        // n ends equal to rewards.size(), so the remaining slots are hidden; two rewards show slots
        // 0–1 and hide 2–4. This is needed because the same view is rebound to different items.
        while (n < rewardIcons.length) {
            rewardIcons[n].setVisibility(View.INVISIBLE);
            rewardCounts[n].setVisibility(View.INVISIBLE);
            n++;
        }
    }
}
