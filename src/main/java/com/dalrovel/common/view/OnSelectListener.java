/*
 * Callback for a choice among option views, keyed by view id.
 */
package com.dalrovel.common.view;

public interface OnSelectListener {
    
    public void onSelect(int id, boolean isSelected);
}
