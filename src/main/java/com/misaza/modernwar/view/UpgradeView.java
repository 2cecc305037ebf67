/*
 * Update prompt that shows itself through AdSession.showView when it is built. With
 * config.forceUpdate set, the next-time button is hidden and Back finishes the activity, so the
 * player can only update or leave. Otherwise Back just removes the prompt.
 */
package com.misaza.modernwar.view;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.misaza.modernwar.app.AppBase;
import com.heros.worldcampaign.R;
import com.dalrovel.common.util.AdSession;

public final class UpgradeView extends RelativeLayout {
    Button updateButton;
    Button nextTimeButton;

    public UpgradeView(Context context) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.game_upgrade_view, this, true);

        updateButton = (Button) findViewById(R.id.update_btn);
        nextTimeButton = (Button) findViewById(R.id.next_time_btn);

        if (AppBase.config.forceUpdate) {
            nextTimeButton.setVisibility(GONE);
        }

        UpgradeClickListener listener = new UpgradeClickListener(this);
        updateButton.setOnClickListener(listener);
        nextTimeButton.setOnClickListener(listener);

        // Making the view focusable lets it receive key events, which onKeyDown needs in order to
        // catch Back.
        requestFocus();
        setFocusable(true);
        setFocusableInTouchMode(true);
        AdSession.showView(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (AppBase.config.forceUpdate) {
                ((Activity) getContext()).finish();
                System.gc();
            } else {
                AdSession.removeView(this);
            }
            // Returning true consumes Back so it goes no further. Other keys fall through to the
            // default handling.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
