/*
 * A Button that sets its typeface to AppBase.instance.getTypeface785() right after the superclass
 * constructor has applied the XML attributes. This overrides any typeface given in XML, and
 * AppBase.instance must exist before the view is inflated.
 */
package com.dalrovel.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.misaza.modernwar.app.AppBase;

public class Button785 extends Button {

    public Button785(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTypeface();
    }

    public Button785(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyTypeface();
    }
    
    private void applyTypeface() {
        this.setTypeface(AppBase.instance.getTypeface785());
    }
}
