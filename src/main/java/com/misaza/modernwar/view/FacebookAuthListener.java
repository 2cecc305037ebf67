/*
 * Handles the result of the Facebook authorization dialog that SocialAddAlliesView.shareToFacebook
 * opens when the session is not valid. On success it copies the access token and expiry time from
 * the shared object returned by AppBase.getFacebook() into private preferences, then logs a Flurry
 * event.
 */
package com.misaza.modernwar.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.flurry.android.FlurryAgent;
import com.misaza.modernwar.app.AppBase;

/**
 * Authorization listener for shareToFacebook. Only onComplete does any work; the other callbacks
 * are empty.
 */
final class FacebookAuthListener implements Facebook.DialogListener {

  private final SocialAddAlliesView owner;

  FacebookAuthListener(SocialAddAlliesView view) {
    this.owner = view;
  }

  @Override
  public void onComplete(Bundle values) {
    Facebook facebook = AppBase.getFacebook();
    // The owning view only supplies a Context here; the preferences file "facebook-session" holds
    // the saved session under the keys access_token and expires_in.
    SharedPreferences sharedPref = owner.getContext().getSharedPreferences("facebook-session", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = sharedPref.edit();
    editor.putString("access_token", facebook.getAccessToken());
    editor.putLong("expires_in", facebook.getAccessExpires());
    // commit() writes synchronously, so the session is on disk before the success event is logged.
    editor.commit();
    FlurryAgent.logEvent("facebook_authorize_succ");
  }

  @Override
  public void onFacebookError(FacebookError error) {
  }

  @Override
  public void onError(DialogError error) {
  }

  @Override
  public void onCancel() {
  }
}
