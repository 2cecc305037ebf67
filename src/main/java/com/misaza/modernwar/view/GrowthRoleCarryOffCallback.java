/*
 * Handles the server's reply to a growth reward claim sent from a GrowthRoleItemView. The loading
 * indicator is hidden first. A success marks the item claimed and applies extInfo. A failure shows
 * an error toast and takes the server's copy of the item when it parses. In both cases the claim
 * button is left disabled, and a non-blank tip is shown as a second toast.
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

final class GrowthRoleCarryOffCallback extends ApiErrorDelegate {
    final GrowthRoleClickListener carryOffListener;

    GrowthRoleCarryOffCallback(GrowthRoleClickListener carryOffListener, Context context) {
        super(context, 0);
        this.carryOffListener = carryOffListener;
    }

    @Override
    public void onSuccess() {
        MainActivity.instance.hideLoading();
        int ec = this.body.optInt("ec");
        String tip = this.body.optString("tip");
        // ec 0 means claimed. Setting status to 1 makes the next bind hide the button, and
        // extInfo updates the player data. Otherwise the server's copy of the item replaces the
        // local one if it parses.
        if (ec == 0) {
            carryOffListener.roleItemView.item.status = 1;
            JsonParser.applyPlayerInfo(this.body.optJSONObject("extInfo"));
            carryOffListener.roleItemView.carryOffButton.setVisibility(View.INVISIBLE);
        } else {
            AdSession.showToast(R.string.common_unknown_error, this.carryOffListener.roleItemView.getContext());
            ImageMap item = JsonParser.parseGrowthItem(this.body.optJSONObject("growthHdItem"));
            if (item != null) {
                // Only the stored item changes. The requirements and rewards on screen keep their
                // old values until GrowthItemView.bind runs again.
                carryOffListener.roleItemView.item = item;
            }
        }
        // This runs after both outcomes, so one click sends at most one claim. Only a rebind with
        // status 3 makes the button clickable again.
        carryOffListener.roleItemView.carryOffButton.setClickable(false);
        carryOffListener.roleItemView.carryOffButton.setBackgroundResource(R.drawable.do_daily_carry_off_btn2);

        if (StringUtil.isNotBlank(tip)) {
            AdSession.showToast(tip, this.carryOffListener.roleItemView.getContext());
        }
    }
}
