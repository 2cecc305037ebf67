/*
 * Posts a message to the user's feed on its own thread, because the Facebook request call does
 * network I/O and can throw I/O exceptions. The caller builds the parameter bundle and calls
 * start(). Success is logged to Flurry, and any failure is only logged, with no feedback to the
 * user.
 */
package com.misaza.modernwar.view;

import android.os.Bundle;

import com.flurry.android.FlurryAgent;
import com.misaza.modernwar.app.AppBase;
import com.dalrovel.common.util.LogUtil;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

final class FacebookFeedThread extends Thread {

  private final Bundle bundle;
  private final SocialAddAlliesView owner;

  FacebookFeedThread(SocialAddAlliesView view, Bundle bundle) {
    this.owner = view;
    this.bundle = bundle;
  }

  @Override
  public void run() {
    try {
      // The Graph path me/feed with method POST publishes the bundle's message and description
      // fields.
      AppBase.getFacebook().request("me/feed", bundle, "POST");
      FlurryAgent.logEvent("facebook_request_succ");
    } catch (FileNotFoundException e) {
      // FileNotFoundException and MalformedURLException are both IOException subclasses, and all
      // three branches log the same message.
      LogUtil.logException("Facebook", "facebook invite failed", e);
    } catch (MalformedURLException e) {
      LogUtil.logException("Facebook", "facebook invite failed", e);
    } catch (IOException e) {
      LogUtil.logException("Facebook", "facebook invite failed", e);
    }
  }
}
