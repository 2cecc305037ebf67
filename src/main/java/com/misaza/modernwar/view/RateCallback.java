/*
 * Handles the reply to the rate-game request. A true ret adds the configured rateGold to the
 * player's gold. In both cases rateState becomes 3 and the rate icon is hidden.
 */
package com.misaza.modernwar.view;

import android.content.Context;

import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.ApiErrorDelegate;
import com.misaza.modernwar.app.AppBase;

final class RateCallback extends ApiErrorDelegate {
    final RateClickListener rateClickListener;

    RateCallback(RateClickListener rateClickListener, Context context) {
        super(context, 9);
        this.rateClickListener = rateClickListener;
    }

    @Override
    public void onSuccess() {
        if (body.optBoolean("ret")) {
            AppBase.player.gold += AppBase.config.rateGold;
        }
        AppBase.player.rateState = 3;
        MainActivity.instance.hideRateIcon();
    }
}
