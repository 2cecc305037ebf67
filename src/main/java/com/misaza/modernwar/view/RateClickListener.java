/*
 * Opens the app's store page when the rate button is clicked, reports the rating to the server and
 * closes the RateView.
 */
package com.misaza.modernwar.view;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.ServerApi;
import com.dalrovel.common.view.ClickSoundListener;

final class RateClickListener extends ClickSoundListener {
    final RateView rateView;

    RateClickListener(RateView rateView) {
        this.rateView = rateView;
    }

    @Override
    public void click(View view) {
        // The market scheme opens the store app. If starting it throws, for example when no app
        // handles that scheme, the same page is opened through the store's web address instead.
        try {
            String marketUri = "market://details?id=" + rateView.getContext().getPackageName();
            Uri uri = Uri.parse(marketUri);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            MainActivity.instance.startActivity(intent);
        } catch (Throwable e) {
            String marketUri = "https://play.google.com/store/apps/details?id=" + rateView.getContext().getPackageName();
            Uri uri = Uri.parse(marketUri);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            MainActivity.instance.startActivity(intent);
        }

        // The report is sent whether or not a page opened, and the view is dismissed without
        // waiting for RateCallback.
        ServerApi.getInstance().rateGame(new RateCallback(this, rateView.getContext()));
        rateView.dismiss();
    }
}
