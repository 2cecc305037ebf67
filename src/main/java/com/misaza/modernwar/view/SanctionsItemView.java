/*
 * Builds one sanction row and attaches a SanctionAttackListener to its attack button. bindData
 * picks the background, the currency icon and the amount color from the currency field. It then
 * sets the formatted amount, avatar, level, commando count, flag, name and rank. setSanction swaps
 * in new data and rebinds. Because the listener reads sanction at click time, later clicks use the
 * new target.
 */
package com.misaza.modernwar.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.misaza.modernwar.model.Sanction;
import com.misaza.modernwar.resource.IconResolver;
import com.dalrovel.common.util.StringUtil;
import com.heros.worldcampaign.R;

/**
 * List row for one sanction target. The attack button sends targetId and id from
 * whatever sanction is current.
 */
public final class SanctionsItemView extends RelativeLayout {

  ImageView avatar;
  TextView level;
  TextView commandosCount;
  ImageView nationalFlag;
  TextView nameText;
  Button attackButton;
  ImageView cashIcon;
  TextView cashCount;
  ImageView background;
  ImageView rankIcon;

  /**
   * Package-visible because SanctionAttackListener reads its targetId and id, and
   * SanctionAttackCallback copies it into AppBase.sanction.
   */
  Sanction sanction;

  public SanctionsItemView(Context context, Sanction sanction) {
    super(context);

    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // attachToRoot true makes this layout the parent, so the findViewById calls below search its
    // new children.
    inflater.inflate(R.layout.sanctions_item_view, this, true);

    avatar = (ImageView) findViewById(R.id.avatar_img);
    level = (TextView) findViewById(R.id.level);
    commandosCount = (TextView) findViewById(R.id.commandos_count);
    nationalFlag = (ImageView) findViewById(R.id.national_flag);
    nameText = (TextView) findViewById(R.id.name);
    attackButton = (Button) findViewById(R.id.attack_btn);
    cashIcon = (ImageView) findViewById(R.id.cash_icn);
    cashCount = (TextView) findViewById(R.id.cash_count);
    background = (ImageView) findViewById(R.id.bkg_img);
    rankIcon = (ImageView) findViewById(R.id.rank_img);

    // Set before bindData, which reads every displayed value from it.
    this.sanction = sanction;
    SanctionAttackListener listener = new SanctionAttackListener(this);
    attackButton.setOnClickListener(listener);

    bindData();
  }

  private void bindData() {
    // Currency 0 uses the cash background and icon with a fixed amount color. Any other value uses
    // the gold background and icon.
    if (sanction.currency == 0) {
      background.setImageResource(R.drawable.shape_list_item);
      cashIcon.setImageResource(R.drawable.icn_cash);
      cashCount.setTextColor(Color.parseColor("#8cac35"));

    } else {
      background.setImageResource(R.drawable.shape_gold_list_item);
      cashIcon.setImageResource(R.drawable.icn_gold);
      cashCount.setTextColor(R.color.color_t9);
      cashCount.setTextColor(Color.parseColor("#d0cfcc"));
    }

    cashCount.setText(StringUtil.formatCount(sanction.amount));
    avatar.setImageResource(IconResolver.getAvatarIcon(sanction.avatar));
    level.setText(String.valueOf(sanction.level));
    commandosCount.setText(String.valueOf(sanction.commandosCount));
    nationalFlag.setImageResource(IconResolver.getNationalFlagIcon(sanction.nationalFlag));
    nameText.setText(sanction.name);

    // As in RivalsItemView, a rank of zero or less hides the icon with GONE.
    if (sanction.rank > 0) {
      rankIcon.setVisibility(View.VISIBLE);
      rankIcon.setImageResource(IconResolver.getRankIcon(sanction.rank));
    } else {
      rankIcon.setVisibility(View.GONE);
    }
  }

  public void setSanction(Sanction sanction) {
    // Only the displayed fields are rebound; the listener keeps working because it reads sanction
    // on each click.
    this.sanction = sanction;
    bindData();
  }
}
