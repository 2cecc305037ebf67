package com.misaza.modernwar.view;

import android.view.View;

import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.ServerApi;
import com.dalrovel.common.view.ClickSoundListener;

final class GrowthRoleClickListener extends ClickSoundListener {
    final GrowthRoleItemView roleItemView;

    GrowthRoleClickListener(GrowthRoleItemView roleItemView) {
        this.roleItemView = roleItemView;
    }

    @Override
    public void click(View view) {
        // Loading is hidden by GrowthRoleCarryOffCallback. The request uses the id of the item
        // bound when clicked.
        MainActivity.instance.showLoading();
        ServerApi.getInstance().receiveGrowthRewards(new GrowthRoleCarryOffCallback(this, roleItemView.getContext()), roleItemView.item.id);
    }
}
