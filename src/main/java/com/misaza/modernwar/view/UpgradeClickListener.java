/*
 * Handles both buttons of an UpgradeView by view id. The update button opens config.updateUrl,
 * removes the prompt and finishes the host activity, so the view's context must be an Activity.
 * The next-time button only removes the prompt.
 */
package com.misaza.modernwar.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.misaza.modernwar.app.AppBase;
import com.heros.worldcampaign.R;
import com.dalrovel.common.util.AdSession;
import com.dalrovel.common.view.ClickSoundListener;

final class UpgradeClickListener extends ClickSoundListener {
    final UpgradeView upgradeView;

    UpgradeClickListener(UpgradeView upgradeView) {
        this.upgradeView = upgradeView;
    }

    @Override
    public void click(View view) {
        int id = view.getId();
        if (id == R.id.update_btn) {
            Uri uri = Uri.parse(AppBase.config.updateUrl);
            Activity activity = (Activity) upgradeView.getContext();
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            AdSession.removeView(upgradeView);
            activity.finish();
            System.gc();
        } else if (id == R.id.next_time_btn) {
            AdSession.removeView(upgradeView);
        }
    }
}
