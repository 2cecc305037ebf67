/*
 * A row of the growth list that shows an entry either as a role card or as a level card, picked by
 * the entry's type. Each card view is created on first need and then kept, so a reused row holds
 * at most one of each. bind fills role cards itself and level cards through
 * GrowthHdLevelItemView.bind. It then makes the chosen card the frame container's only child.
 */
package com.misaza.modernwar.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.misaza.modernwar.model.Bounds;
import com.misaza.modernwar.model.ImageMap;
import com.misaza.modernwar.model.SkillSlot;
import com.heros.worldcampaign.R;

public final class GrowthItemView extends RelativeLayout {

    /**
     * Created on the first bind with type 0 and reused for every later role entry in this row.
     */
    GrowthRoleItemView roleView;
    /**
     * Created on the first bind with a non-zero type and reused afterwards.
     */
    GrowthHdLevelItemView levelView;
    FrameLayout container;

    public GrowthItemView(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.growth_item_view, this, true);
        container = (FrameLayout) findViewById(R.id.content_flayout);
    }

    public void bind(ImageMap imageMap) {

        // type 0 selects the role layout; any other value selects the level layout.
        if (imageMap.type == 0) {
            if (roleView == null) {
                roleView = new GrowthRoleItemView(getContext());
            }

            // Storing the item lets GrowthRoleClickListener claim the id of the entry now shown.
            GrowthRoleItemView roleItemView = roleView;
            roleItemView.item = imageMap;
            roleItemView.icon.setImageResource(ImageMap.getRoleImage(imageMap.roleId));

            // These are the same button rules as GrowthHdLevelItemView.bind: status 3 gives an
            // active, clickable button, 2 a visible disabled one, and any other value hides it.
            if (imageMap.status == 3) {
                roleItemView.carryOffButton.setClickable(true);
                roleItemView.carryOffButton.setBackgroundResource(R.drawable.do_daily_carry_off_btn1);
                roleItemView.carryOffButton.setVisibility(View.VISIBLE);
            } else if (imageMap.status == 2) {
                roleItemView.carryOffButton.setVisibility(View.VISIBLE);
                roleItemView.carryOffButton.setClickable(false);
                roleItemView.carryOffButton.setBackgroundResource(R.drawable.do_daily_carry_off_btn2);
            } else {
                roleItemView.carryOffButton.setVisibility(View.INVISIBLE);
            }

            // requirements may hold at most five entries. Each shows its label and
            // "[currentCount/totalCount]"; currentCount 2 and totalCount 5 give "[2/5]".
            // Null or empty requirements hide the whole requirement
            // block.
            if(imageMap.requirements != null && imageMap.requirements.size() != 0){
                roleItemView.requireContent.setVisibility(View.VISIBLE);
                int i = 0;
                int m = 0;
                while(i < imageMap.requirements.size()) {
                    SkillSlot skillSlot = (SkillSlot) imageMap.requirements.get(i);
                    roleItemView.requireNames[i].setText(skillSlot.label);
                    roleItemView.requireCounts[i].setText("[" + skillSlot.currentCount + "/" + skillSlot.totalCount + "]");
                    roleItemView.requireNames[i].setVisibility(View.VISIBLE);
                    roleItemView.requireCounts[i].setVisibility(View.VISIBLE);
                    i++;
                    m++;
                }
                // m ends at requirements.size(), so unused rows hide when a reused view gets fewer
                // requirements.
                while(m < roleItemView.requireNames.length) {
                    roleItemView.requireNames[m].setVisibility(INVISIBLE);
                    roleItemView.requireCounts[m].setVisibility(INVISIBLE);
                    m++;
                }
            } else {
                // INVISIBLE keeps the block's space in the layout, unlike GONE.
                roleItemView.requireContent.setVisibility(View.INVISIBLE);
            }

            // rewards may hold at most five entries. Unused reward rows are hidden below, again
            // because the view is reused.
            int i = 0;
            int n = 0;
            // Each reward's type picks its icon, and its count is shown with a leading plus, so a
            // count of 50 shows "+50".
            while (i < imageMap.rewards.size()) {
                Bounds bounds = (Bounds) imageMap.rewards.get(i);
                roleItemView.rewardIcons[i].setVisibility(View.VISIBLE);
                roleItemView.rewardCounts[i].setVisibility(View.VISIBLE);

                roleItemView.rewardIcons[i].setImageResource(ImageMap.getRewardIcon(bounds.type));
                roleItemView.rewardCounts[i].setText("+" + bounds.count);

                i++;
                n++;
            }
            while (n < roleItemView.rewardIcons.length) {
                roleItemView.rewardIcons[n].setVisibility(View.INVISIBLE);
                roleItemView.rewardCounts[n].setVisibility(View.INVISIBLE);
                n++;
            }

            // getParent is null only while the card is detached. In that case the container is
            // cleared before the card is added, which also detaches the other card type. Rebinding
            // the same type leaves the attached card in place.
            if (roleView.getParent() == null) {
                container.removeAllViews();
                container.addView(roleView);
            }
        } else {
            if (levelView == null) {
                levelView = new GrowthHdLevelItemView(getContext());
            }

            levelView.bind(imageMap);

            if (levelView.getParent() == null) {
                container.removeAllViews();
                container.addView(levelView);
            }
        }
    }
}
