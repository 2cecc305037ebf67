/*
 * A full overlay that inflates processing_view and blocks the user while it is shown. It consumes
 * every touch that reaches it, and the back key while it has focus.
 */
package com.dalrovel.common.view;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.heros.worldcampaign.R;

public final class ProcessingView extends FrameLayout {

    public ProcessingView(Context context) {
        super(context);
        
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.processing_view, this, true);
        
        this.requestFocus();
		this.setFocusable(true);
		this.setFocusableInTouchMode(true);
    }
    
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the back key so it goes no further.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Returning true consumes every touch, so the views underneath receive nothing.
        return true;
    }
}
