/*
 * A centered 16sp TextView in the 947 typeface that shows one option. setChosen switches it
 * between a chosen and a normal look by changing both the background resource and the text color.
 * The two constructors differ only in taking the text as a resource id or as a string. Each
 * installs an OptionClickListener that reports clicks to selectListener.
 */
package com.dalrovel.common.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.misaza.modernwar.app.AppBase;

public final class OptionItemView extends TextView {
    
    public boolean chosen;
    
    public OnSelectListener selectListener;
    
    public int selectedBackground;
    
    public int normalBackground;
    
    public OptionItemView(Context context, int textResId, int id,
            boolean isChosen, int selectedBg, int normalBg) {
        super(context);
        this.setText(textResId);
        this.setId(id);
        // The backgrounds are stored before the setChosen call below, because setChosen reads them
        // to pick the initial background.
        selectedBackground = selectedBg;
        normalBackground = normalBg;
        this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        this.setGravity(Gravity.CENTER);
        this.setTypeface(AppBase.instance.getTypeface947());
        this.setChosen(isChosen);
        
        this.setOnClickListener(new OptionClickListener(this));
    }
    
    public OptionItemView(Context context, String text, int id,
            boolean isChosen, int selectedBg, int normalBg) {
        super(context);
        this.setText(text);
        this.setId(id);
        selectedBackground = selectedBg;
        normalBackground = normalBg;
        this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        this.setGravity(Gravity.CENTER);
        this.setTypeface(AppBase.instance.getTypeface947());
        this.setChosen(isChosen);
        
        this.setOnClickListener(new OptionClickListener(this));
    }
    
    public final void setSelectListener(OnSelectListener listener) {
        selectListener = listener;
    }
    
    /**
     * chosen only drives the look, and a click does not change it, so the owner must call this
     * method, as OptionGroup.select does.
     */
    public final void setChosen(boolean value) {
        this.chosen = value;
        if(this.chosen) {
            this.setBackgroundResource(selectedBackground);
            this.setTextColor(Color.parseColor("#d0cfcc"));
        }
        else {
            this.setBackgroundResource(normalBackground);
            this.setTextColor(Color.parseColor("#757575"));
        }
    }
}
