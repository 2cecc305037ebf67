/*
 * Shows the player's own game id in three groups, three inputs for a friend's id, an add button
 * and two Facebook share controls. One SocialButtonListener routes their clicks to addFriend or
 * shareToFacebook. addFriend checks the input before sending anything. The reply goes to
 * InviteFriendCallback, which clears the inputs. shareToFacebook either posts on a
 * FacebookFeedThread or starts authorization; FacebookAuthListener then only saves the session and
 * does not post.
 */
package com.misaza.modernwar.view;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.ServerApi;
import com.dalrovel.common.util.AdSession;
import com.heros.worldcampaign.R;

public final class SocialAddAlliesView extends RelativeLayout {

  TextView allianceId;
  EditText friendId1;
  EditText friendId2;
  EditText friendId3;
  Button addFriendsButton;

  TextView shareGameTip;
  ImageView shareFacebookIcon;

  public SocialAddAlliesView(Context context) {
    super(context);

    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    inflater.inflate(R.layout.social_add_allies_view, this, true);

    allianceId = (TextView) findViewById(R.id.alliance_id);
    friendId1 = (EditText) findViewById(R.id.frid_alliance1);
    friendId2 = (EditText) findViewById(R.id.frid_alliance2);
    friendId3 = (EditText) findViewById(R.id.frid_alliance3);
    addFriendsButton = (Button) findViewById(R.id.add_friends_btn);
    shareGameTip = (TextView) findViewById(R.id.share_game_tip);
    shareFacebookIcon = (ImageView) findViewById(R.id.share_game_facebook);

    // The tip is wrapped in <u> tags and parsed with Html.fromHtml, so it is shown underlined.
    shareGameTip.setText(Html.fromHtml("<u>" + context.getString(R.string.social_share_game_tip) + "</u>"));
    String id = AppBase.player.gameId;
    // gameId must have at least nine characters. For example, "123456789" is shown as "123 456
    // 789".
    allianceId.setText(id.substring(0, 3) + " " + id.substring(3, 6) + " " + id.substring(6, 9));
    SocialButtonListener listener = new SocialButtonListener(this);
    shareGameTip.setOnClickListener(listener);
    shareFacebookIcon.setOnClickListener(listener);
    addFriendsButton.setOnClickListener(listener);
  }

  /**
   * InviteFriendCallback calls this after every reply, success or not.
   */
  public void clearInputs() {
    friendId1.setText("");
    friendId2.setText("");
    friendId3.setText("");
  }

  public void shareToFacebook() {
    FlurryAgent.logEvent("facebook_icn_click");

    // Posts the feed when getFacebook() is null or its session is valid. Otherwise it starts
    // authorization with FacebookAuthListener.
    if (AppBase.getFacebook() == null || AppBase.getFacebook().isSessionValid()) {
      Bundle parameters = new Bundle();
      parameters.putString("message", getResources().getString(R.string.share_title));
      // share_email is formatted with the player's gameId and the configured shareCode.
      parameters.putString("description", getResources().getString(R.string.share_email, AppBase.player.gameId, AppBase.config.shareCode));
      // The post runs on its own thread, so this method returns at once and learns nothing of the
      // result.
      new FacebookFeedThread(this, parameters).start();

    } else {
      // An empty permission array is passed. After a successful authorization, the user must tap
      // share again to post.
      AppBase.getFacebook().authorize(MainActivity.instance, new String[0], new FacebookAuthListener(this));
    }
  }

  public void addFriend() {
    // The friend limit is checked first, before any input is read.
    if (AppBase.player.friendCount >= AppBase.config.maxFriendCount) {
      AdSession.showToast(R.string.social_exceed_max_count, getContext());

    } else {
      String id1 = friendId1.getText().toString();
      // Each part is trimmed before its length is checked, so "12 " becomes "12", has two
      // characters and is rejected. Only exactly three characters pass.
      id1 = id1.trim();
      if (id1.length() != 3) {
        AdSession.showToast(R.string.social_upon_id_incorrect, getContext());
        // Only the failing field is cleared, and the fields before it keep their text.
        friendId1.setText("");

      } else {
        String id2 = friendId2.getText().toString();
        id2 = id2.trim();

        if (id2.length() != 3) {
          AdSession.showToast(R.string.social_upon_id_incorrect, getContext());
          friendId2.setText("");

        } else {
          String id3 = friendId3.getText().toString();
          id3 = id3.trim();
          if (id3.length() != 3) {
            AdSession.showToast(R.string.social_upon_id_incorrect, getContext());
            friendId3.setText("");

          } else {
            // Parts "123", "456" and "789" join to "123456789", the same form as
            // AppBase.player.gameId.
            String friendId = id1 + id2 + id3;

            // Entering one's own id gives the same message, and only the third field is cleared.
            if (friendId.equals(AppBase.player.gameId)) {
              AdSession.showToast(R.string.social_upon_id_incorrect, getContext());
              friendId3.setText("");

            } else {
              // InviteFriendCallback.onSuccess hides this overlay again.
              MainActivity.instance.showLoading();
              ServerApi.getInstance().addFriend(new InviteFriendCallback(this, getContext()),
                  friendId);
            }
          }
        }
      }
    }
  }
}
