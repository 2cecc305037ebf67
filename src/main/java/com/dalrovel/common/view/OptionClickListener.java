/*
 * Turns a click on an OptionItemView into an onSelect call for that item's id, but only when the
 * item is not already chosen and has a listener.
 */
package com.dalrovel.common.view;

import android.view.View;

final class OptionClickListener extends ClickSoundListener {

    final OptionItemView owner;
    
    OptionClickListener(OptionItemView owner) {
        this.owner = owner;
    }
    
    @Override
    public final void click(View v) {
        if (!owner.chosen && owner.selectListener != null) {
            playSound = true;
            // chosen is not changed here; the item's look changes only when setChosen is called,
            // as OptionGroup.select does.
            owner.selectListener.onSelect(owner.getId(), false);
        }
        else {
            playSound = false;
        }
    }
}
