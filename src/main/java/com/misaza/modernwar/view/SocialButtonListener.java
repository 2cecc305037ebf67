/*
 * Routes clicks from SocialAddAlliesView by view id. The add button calls addFriend, and both the
 * share icon and the underlined tip call shareToFacebook. Any other id is ignored.
 */
package com.misaza.modernwar.view;

import android.view.View;

import com.heros.worldcampaign.R;
import com.dalrovel.common.view.ClickSoundListener;

final class SocialButtonListener extends ClickSoundListener {

  private final SocialAddAlliesView owner;

  SocialButtonListener(SocialAddAlliesView view) {
    this.owner = view;
  }

  @Override
  public void click(View v) {
    int id = v.getId();

    switch (id) {
      case R.id.add_friends_btn:
        owner.addFriend();
        break;

      case R.id.share_game_facebook:
      case R.id.share_game_tip:
        owner.shareToFacebook();
        break;
    }
  }
}
