package com.misaza.modernwar.view;

import android.view.View;

import com.dalrovel.common.view.ClickSoundListener;

final class QuestionClickListener extends ClickSoundListener {
	final DailyContentView	owner;

	QuestionClickListener(DailyContentView dailyContentView) {
		this.owner = dailyContentView;
	}

	/**
	 * Builds a new QuestionDialog on every tap, and nothing here keeps a reference to it.
	 */
	@Override
	public final void click(View view) {
		new QuestionDialog(owner.getContext());
	}
}
