package com.misaza.modernwar.view;

import android.view.View;

import com.heros.worldcampaign.R;
import com.dalrovel.common.util.AdSession;
import com.dalrovel.common.view.ClickSoundListener;

final class QuestionClickListener extends ClickSoundListener {
	final DailyContentView	owner;

	QuestionClickListener(DailyContentView dailyContentView) {
		this.owner = dailyContentView;
	}

	/**
	 * Builds a new help message on every tap, and nothing here keeps a reference to it.
	 */
	@Override
	public final void click(View view) {
		AdSession.showView(new AlertDialogView(R.string.do_daily_question_desc, owner.getContext()));
	}
}
