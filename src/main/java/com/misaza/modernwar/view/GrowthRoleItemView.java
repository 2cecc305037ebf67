/*
 * Role card for a growth entry: an icon, up to five requirement rows, up to five reward slots and
 * a claim button. The constructor only looks up the child views and wires the button to a
 * GrowthRoleClickListener. GrowthItemView.bind fills in the item and every shown value.
 */
package com.misaza.modernwar.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.misaza.modernwar.model.ImageMap;
import com.heros.worldcampaign.R;

public final class GrowthRoleItemView extends RelativeLayout {
    /**
     * This is the entry shown on the card. GrowthItemView.bind sets it, GrowthRoleClickListener
     * reads its id for the claim, and GrowthRoleCarryOffCallback replaces it when a failed claim
     * returns a new copy.
     */
    ImageMap item;
    ImageView icon;
    /**
     * Container of the requirement rows. GrowthItemView hides it when the entry has no
     * requirements.
     */
    RelativeLayout requireContent;
    TextView[] requireNames;
    TextView[] requireCounts;

    ImageView[] rewardIcons;
    TextView[] rewardCounts;

    Button carryOffButton;

    public GrowthRoleItemView(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.growth_hd_role_item_view, this, true);

        icon = (ImageView) findViewById(R.id.growth_hd_img);
        requireContent = (RelativeLayout) findViewById(R.id.require_content_rlayout);
        // Five slots cap the number of requirements a bound entry may have. Index i holds the name
        // and the count text of requirement i.
        requireNames = new TextView[5];
        requireCounts = new TextView[5];
        requireNames[0] = (TextView) findViewById(R.id.require1_cnt);
        requireCounts[0] = (TextView) findViewById(R.id.require1_count);
        requireNames[1] = (TextView) findViewById(R.id.require2_cnt);
        requireCounts[1] = (TextView) findViewById(R.id.require2_count);
        requireNames[2] = (TextView) findViewById(R.id.require3_cnt);
        requireCounts[2] = (TextView) findViewById(R.id.require3_count);
        requireNames[3] = (TextView) findViewById(R.id.require4_cnt);
        requireCounts[3] = (TextView) findViewById(R.id.require4_count);
        requireNames[4] = (TextView) findViewById(R.id.require5_cnt);
        requireCounts[4] = (TextView) findViewById(R.id.require5_count);

        // Five reward slots, filled in order from index 0. Any slots not filled are hidden on each
        // bind.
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
        carryOffButton.setOnClickListener(new GrowthRoleClickListener(this));
    }
}
