/*
 * Rebuilds a row of OptionItemView tabs from a list of ItemRecord each time populate is called,
 * using each record's itemName as text and its itemId as view id. The listener, the colors (chosen
 * background, then normal) and the margin come from the constructor and are reused by every
 * populate. Within this class, selectedId is set only by populate.
 */
package com.dalrovel.common.view;

import android.widget.LinearLayout;

import com.misaza.modernwar.model.ItemRecord;

import java.util.ArrayList;
import java.util.HashMap;

public final class TabBar {
    
    public ArrayList items;
    
    public HashMap buttonMap = new HashMap();
    
    public int selectedId = 0;
    
    LinearLayout container;
    
    OnSelectListener listener;
    
    int margin;
    
    int[] colors;
    
    public TabBar(LinearLayout container, OnSelectListener listener, int[] colors, int margin) {
        this.container = container;
        this.listener = listener;
        this.colors = colors;
        this.margin = margin;
    }
    
    public final void populate(final ArrayList items, final int defaultItemId) {
        this.items = items;
        this.selectedId = defaultItemId;
        // Old views and map entries are removed first, so populate can be called again with a new
        // list.
        container.removeAllViews();
        buttonMap.clear();
        
        if(this.selectedId == 0 ) {
            // A default of 0 means the first record's id is used; with an empty list, get(0)
            // throws IndexOutOfBoundsException.
            this.selectedId = ((ItemRecord)this.items.get(0)).itemId;
        }
        
        for(int i =0; i < this.items.size(); i++) {
            ItemRecord item = (ItemRecord)this.items.get(i);
            OptionItemView itemButton = new OptionItemView(this.container.getContext(),
                    item.itemName, item.itemId, this.selectedId==item.itemId, colors[0], colors[1]);
            itemButton.setSelectListener(listener);
            // Only items after the first get a left margin, so spacing appears between items and
            // not before the first.
            if(i == 0) {
                this.container.addView(itemButton);
            }
            else {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.leftMargin = margin;
                this.container.addView(itemButton, layoutParams);
            }
            // Keyed by itemId. If two records share an id, only the last view stays in the map,
            // though both stay in the layout.
            this.buttonMap.put(item.itemId, itemButton);
        }
    }
}
