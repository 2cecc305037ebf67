/*
 * A TextView that sets its typeface to AppBase.instance.getTypefaceArial() in every constructor,
 * after the superclass has applied any XML attributes. Unlike the other typeface views it can also
 * be built from code with only a Context. AppBase.instance must exist before any of its
 * constructors runs.
 */
package com.dalrovel.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.misaza.modernwar.app.AppBase;

public class TextViewArial extends TextView {

    public TextViewArial(Context context) {
        super(context);
        applyTypeface();
    }
    
    public TextViewArial(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTypeface();
    }

    public TextViewArial(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyTypeface();
    }
    
    private void applyTypeface() {
        setTypeface(AppBase.instance.getTypefaceArial());
    }
}
