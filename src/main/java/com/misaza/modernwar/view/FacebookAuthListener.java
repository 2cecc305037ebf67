package com.misaza.modernwar.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.b.a.a;
import com.b.a.b;
import com.misaza.modernwar.app.AppBase;

/**
 * Authorization listener for shareToFacebook. Only a(Bundle) does any work; the other callbacks
 * are empty.
 */
final class FacebookAuthListener implements com.b.a.d {

  private final SocialAddAlliesView owner;

  FacebookAuthListener(SocialAddAlliesView view) {
    this.owner = view;
  }

  @Override
  public void a(Bundle values) {
    b facebook = AppBase.getFacebook();
    // The token and expiry go into the private "facebook-session" preferences. commit writes them
    // synchronously.
    SharedPreferences sharedPref = owner.getContext().getSharedPreferences("facebook-session", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = sharedPref.edit();
    editor.putString("access_token", facebook.b());
    editor.putLong("expires_in", facebook.c());
    editor.commit();
    com.flurry.android.f.a("facebook_authorize_succ");
  }

  @Override
  public void a(com.b.a.e error) {
  }

  @Override
  public void a(a error) {
  }

  @Override
  public void a() {
  }
}
