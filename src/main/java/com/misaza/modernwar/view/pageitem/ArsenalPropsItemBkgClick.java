/*
 * Handles clicks on an arsenal props tile's background by forwarding the tile's current
 * Achievement to MainActivity's commandos view. When that view is null, the click does nothing.
 */
package com.misaza.modernwar.view.pageitem;

import android.view.View;

import com.misaza.modernwar.activity.MainActivity;
import com.dalrovel.common.view.ClickSoundListener;

class ArsenalPropsItemBkgClick extends ClickSoundListener {
	final ArsenalPropsItemView owner;
	
	ArsenalPropsItemBkgClick(ArsenalPropsItemView view) {
		this.owner = view;
	}
	
	@Override
	public void click(View view) {

		if (MainActivity.instance.commandosView != null) {
			MainActivity.instance.commandosView.onPropsSelected(this.owner.arsenalPropsItem);
		}
	}
}
