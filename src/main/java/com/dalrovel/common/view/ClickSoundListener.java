/*
 * Base click listener that plays the clicked sound through SoundManager and then hands the click
 * to the subclass's click method.
 */
package com.dalrovel.common.view;

import android.view.View;

import com.heros.worldcampaign.R;
import com.dalrovel.common.util.SoundManager;

public abstract class ClickSoundListener implements View.OnClickListener {
    
    public boolean playSound = true;
    
    @Override
    public void onClick(View v) {
        // playSound is read before click runs, so a value that a subclass sets inside click
        // applies to the next click.
        if (playSound) {
            SoundManager.playEffect(v.getContext(), R.raw.clicked);
        }
        this.click(v);
    }
    
    abstract public void click(View v);
}
