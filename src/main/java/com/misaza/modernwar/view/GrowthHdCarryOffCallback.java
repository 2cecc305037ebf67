/*
 * Handles the server's reply to a growth reward claim sent from a GrowthHdLevelItemView. It hides
 * the loading indicator. Then it either marks the item claimed and applies the returned player
 * data, or shows an error toast and takes the server's copy of the item. In both cases the claim
 * button ends unclickable with the disabled background, and any non-blank tip is shown as a toast.
 */
package com.misaza.modernwar.view;

import android.content.Context;
import android.view.View;

import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.ApiErrorDelegate;
import com.misaza.modernwar.app.JsonParser;
import com.misaza.modernwar.model.ImageMap;
import com.heros.worldcampaign.R;
import com.dalrovel.common.util.AdSession;
import com.dalrovel.common.util.StringUtil;

final class GrowthHdCarryOffCallback extends ApiErrorDelegate {
    final GrowthHdLevelClickListener carryOffListener;

    GrowthHdCarryOffCallback(GrowthHdLevelClickListener carryOffListener, Context context) {
        super(context, 0);
        this.carryOffListener = carryOffListener;
    }

    @Override
    public void onSuccess() {
        MainActivity.instance.hideLoading();
        int ec = this.body.optInt("ec");
        String tip = this.body.optString("tip");
        // ec 0 means claimed. Setting status to 1 makes a later bind hide the button, and the
        // extInfo player data is applied. Otherwise the server's copy of the item replaces the
        // local one when it parses.
        if (ec == 0) {
            carryOffListener.levelItemView.item.status = 1;
            JsonParser.applyPlayerInfo(this.body.optJSONObject("extInfo"));
            carryOffListener.levelItemView.carryOffButton.setVisibility(View.INVISIBLE);
        } else {
            AdSession.showToast(R.string.common_unknown_error, this.carryOffListener.levelItemView.getContext());
            ImageMap item = JsonParser.parseGrowthItem(this.body.optJSONObject("growthHdItem"));
            if (item != null) {
                // Only the item field is replaced. The icon, level text and rewards on screen stay
                // as they are until the view is bound again.
                carryOffListener.levelItemView.item = item;
            }
        }
        // This runs after both outcomes, so the button cannot send a second claim. A later bind
        // with status 3 makes it clickable again.
        carryOffListener.levelItemView.carryOffButton.setClickable(false);
        carryOffListener.levelItemView.carryOffButton.setBackgroundResource(R.drawable.do_daily_carry_off_btn2);

        if (StringUtil.isNotBlank(tip)) {
            AdSession.showToast(tip, this.carryOffListener.levelItemView.getContext());
        }
    }
}
