/*
 * Builds a row of OptionItemView buttons in a LinearLayout and tracks which one is selected. The
 * constructor takes parallel arrays: resIds[i] is the text resource and ids[i] the view id of item
 * i, so ids must be at least as long as resIds. colors[0] is the chosen background resource and
 * colors[1] the normal one. select moves the chosen look from the old id to the new one and
 * reports whether anything changed.
 */
package com.dalrovel.common.view;

import android.widget.LinearLayout;

import java.util.HashMap;

public final class OptionGroup {
    
    public int selectedId;
    
    public HashMap buttonMap = new HashMap();
    
    public OptionGroup(int[] resIds, int[] ids, int checked, LinearLayout container,
            OnSelectListener listener, int[] colors, int margin) {
        this.selectedId = checked;
        for(int i =0; i < resIds.length; i++) {
            OptionItemView item = new OptionItemView(container.getContext(), resIds[i],
                    ids[i], checked == ids[i], colors[0], colors[1]);
            item.setSelectListener(listener);
            // Only items after the first get a left margin, so spacing appears between items and
            // not before the first.
            if(i == 0) {
                container.addView(item);
            }
            else {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.leftMargin = margin;
                container.addView(item, layoutParams);
            }
            // Keyed by the boxed view id, which is what select looks up.
            buttonMap.put(ids[i], item);
        }
    }
    
    public final boolean select(int id) {
        boolean hasChanged = false;
        // With 2 selected, select(3) marks 3 chosen, clears 2 and returns true; a repeat select(3)
        // returns false. An id that is not in the map is still stored as selectedId.
        if(selectedId != id) {
            hasChanged = true;
            OptionItemView selected = (OptionItemView) buttonMap.get(id);
            if(selected != null) {
                selected.setChosen(true);
            }
            
            OptionItemView lastSelected = (OptionItemView) buttonMap.get(selectedId);
            if(lastSelected != null) {
                lastSelected.setChosen(false);
            }
            selectedId = id;
        }
        return hasChanged;
    }
}
