/*
 * A horizontal scroll view base that sets up shared state for subclasses. This state is a
 * RelativeLayout as the single scroll child, the display density, drag and fling flags, a queue,
 * maps, and a GestureDetector routed to ScrollFlingListener. Both constructors go through
 * initialize.
 */
package com.dalrovel.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;

import java.util.HashMap;
import java.util.LinkedList;

public class UponHorizontalScrollView extends HorizontalScrollView {
    static String TAG = "UponHorizontalScrollView";
    RelativeLayout contentLayout;

    protected GestureDetector gestureDetector;

    protected float density;

    protected boolean dragging;

    protected boolean flinging;

    protected int activeIndex = -1;
    
    public boolean scrollEnabled = true;

    protected LinkedList queue = null;

    protected HashMap indexMap = null;
    
    HashMap pendingViews;

    public UponHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize();
    }

    public UponHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    private void initialize() {
        pendingViews = new HashMap();
        
        this.density = this.getResources().getDisplayMetrics().density;
        // Falls back to 1 so that sizes multiplied by density are not zeroed.
        if (density <= 0) {
            density = 1;
        }

        contentLayout = new RelativeLayout(this.getContext());
        // HorizontalScrollView accepts only one direct child, so content belongs in contentLayout
        // rather than in this view.
        this.addView(contentLayout);
        
        dragging = false;
        flinging = false;
        queue = new LinkedList();
        indexMap = new HashMap();
        gestureDetector = new GestureDetector(getContext(), new ScrollFlingListener(this));
    } 
}
