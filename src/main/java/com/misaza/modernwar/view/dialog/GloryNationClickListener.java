package com.misaza.modernwar.view.dialog;

import android.view.View;

import com.misaza.modernwar.activity.MainActivity;
import com.dalrovel.common.view.ClickSoundListener;

/**
 * Tapping the glory nation image calls MainActivity's showGloryDialogView; the dialog field is not read.
 */
final class GloryNationClickListener extends ClickSoundListener {
	GloryNationClickListener(BattleView dialog) {
		this.dialog = dialog;
	}
	
	public void click(View view) {
		MainActivity.instance.showGloryDialogView();
	}
	
	final BattleView dialog;
}
