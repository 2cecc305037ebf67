package com.misaza.modernwar.view;

import android.view.View;

import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.ServerApi;
import com.dalrovel.common.view.ClickSoundListener;

final class GrowthHdLevelClickListener extends ClickSoundListener {
    final GrowthHdLevelItemView levelItemView;

    GrowthHdLevelClickListener(GrowthHdLevelItemView levelItemView) {
        this.levelItemView = levelItemView;
    }

    @Override
    public void click(View view) {
        // The loading indicator is hidden by GrowthHdCarryOffCallback. The request uses the id
        // of the item bound at click time.
        MainActivity.instance.showLoading();
        ServerApi.getInstance().receiveGrowthRewards(new GrowthHdCarryOffCallback(this, levelItemView.getContext()), levelItemView.item.id);
    }
}
