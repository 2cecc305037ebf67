/*
 * Receives the server reply to the add-friend request sent by SocialAddAlliesView.addFriend. It
 * reads the ec field from the inherited body and shows a toast for success or for an unknown
 * player. On both outcomes it clears the inputs and hides the loading overlay that addFriend
 * showed.
 */
package com.misaza.modernwar.view;

import android.content.Context;

import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.ApiErrorDelegate;
import com.misaza.modernwar.app.AppBase;
import com.dalrovel.common.util.AdSession;
import com.heros.worldcampaign.R;

final class InviteFriendCallback extends ApiErrorDelegate {

  private final SocialAddAlliesView owner;

  InviteFriendCallback(SocialAddAlliesView view, Context context) {
    super(context, 0);
    this.owner = view;
  }

  @Override
  public final void onSuccess() {
    // optInt returns 0 when ec is absent, so a reply without ec counts as success.
    int ec = body.optInt("ec");
    if (ec == 0) {
      // success
      AdSession.showToast(R.string.social_invite_friend_succ, owner.getContext());
      // Only a request with ec 0 clears the cached allies.
      AppBase.friends = null;

    } else {
      // player not found
      AdSession.showToast(R.string.social_not_exist, owner.getContext());
    }

    // The inputs are cleared on both outcomes, so after a failure the id must be typed again.
    owner.clearInputs();
    MainActivity.instance.hideLoading();
  }
}
