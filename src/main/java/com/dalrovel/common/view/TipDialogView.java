/*
 * A simple message panel inflated from dialog_tip_view. Both constructors and both setMessage
 * overloads write to the tip_content TextView: the int forms take a string resource id and the
 * String forms take literal text.
 */
package com.dalrovel.common.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.heros.worldcampaign.R;

public final class TipDialogView extends RelativeLayout {
    
    TextView messageView;
    
    public TipDialogView(Context context, int messageId) {
        super(context);
        // Inflated with attachToRoot true, so the layout's views become children of this view and
        // findViewById can find tip_content.
        LayoutInflater inflater = (LayoutInflater)this.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.dialog_tip_view, this, true);
        messageView = (TextView)findViewById(R.id.tip_content);
        messageView.setText(messageId);
    }
    
    public TipDialogView(Context context, String message) {
        super(context);
        LayoutInflater inflater = (LayoutInflater)this.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.dialog_tip_view, this, true);
        messageView = (TextView)findViewById(R.id.tip_content);
        messageView.setText(message);
    }
    
    public final void setMessage(int messageId) {
        messageView.setText(messageId);
    }
    
    public final void setMessage(String message) {
        messageView.setText(message);
    }
}
