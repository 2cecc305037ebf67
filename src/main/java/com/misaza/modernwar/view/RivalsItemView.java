/*
 * Builds one rival row from a ShopItem. It inflates its layout into itself, binds the rival's
 * avatar, level, commando count, flag, name and rank, and wires both buttons to one
 * RivalsButtonListener. setRival rebinds the row to another rival. Because the listener reads
 * rival at click time, later clicks target the new rival. At one guide state, the constructor also
 * advances the guide step and schedules a finger hint on the attack button.
 */
package com.misaza.modernwar.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.model.ShopItem;
import com.misaza.modernwar.resource.IconResolver;
import com.heros.worldcampaign.R;

/**
 * List row for one rival.
 */
public final class RivalsItemView extends RelativeLayout {

  ImageView avatar;
  TextView level;
  TextView commandosCount;
  ImageView nationalFlag;
  TextView nameText;
  Button attackButton;
  Button captureButton;
  ImageView rankIcon;

  /**
   * Package-visible because the button listener and the guide callbacks read its playerId.
   */
  ShopItem rival;

  public RivalsItemView(Context context, ShopItem rival) {
    super(context);

    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // attachToRoot true makes this layout the parent, so the findViewById calls below search its
    // new children.
    inflater.inflate(R.layout.rivals_item_view, this, true);

    avatar = (ImageView) findViewById(R.id.avatar_img);
    level = (TextView) findViewById(R.id.level);
    commandosCount = (TextView) findViewById(R.id.commandos_count);
    nationalFlag = (ImageView) findViewById(R.id.national_flag);
    nameText = (TextView) findViewById(R.id.name);
    attackButton = (Button) findViewById(R.id.attack_btn);
    captureButton = (Button) findViewById(R.id.capture_btn);
    rankIcon = (ImageView) findViewById(R.id.rank_img);

    // rival must be set before bindData runs, since bindData reads every field from it.
    this.rival = rival;
    RivalsButtonListener buttonListener = new RivalsButtonListener(this);
    attackButton.setOnClickListener(buttonListener);
    captureButton.setOnClickListener(buttonListener);

    bindData();

    // guide step: point at the attack button
    if (AppBase.player.state == 2 && AppBase.instance
        .getGuideStep() == 3) {
      // The step is set to 10 before the hint is posted, so a later row passes this check only if
      // the step returns to 3.
      AppBase.instance.setGuideStep(10);
      // The hint runs 500 ms later on MainActivity's handler.
      MainActivity.instance.handler.postDelayed(new RivalsHighlightRunnable(this), 500L);
    }
  }

  private void bindData() {
    // IconResolver maps the avatar, nation and rank codes to drawable resources.
    avatar.setImageResource(IconResolver.getAvatarIcon(rival.avatar));
    level.setText(String.valueOf(rival.level));
    commandosCount.setText(String.valueOf(rival.commandosCount));
    nationalFlag.setImageResource(IconResolver.getNationalFlagIcon(rival.nation));
    nameText.setText(rival.name);

    // A rank of zero or less hides the rank icon with GONE, so it takes no space.
    if (rival.rank > 0) {
      rankIcon.setVisibility(View.VISIBLE);
      rankIcon.setImageResource(IconResolver.getRankIcon(rival.rank));
    } else {
      rankIcon.setVisibility(View.GONE);
    }
  }

  public void setRival(ShopItem rival) {
    // Only the displayed fields are rebound; the existing listener keeps working because it reads
    // rival on each click.
    this.rival = rival;
    bindData();
  }
}
