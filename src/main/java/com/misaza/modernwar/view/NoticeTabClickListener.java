package com.misaza.modernwar.view;

import android.view.View;

import com.misaza.modernwar.activity.MainActivity;
import com.dalrovel.common.view.ClickSoundListener;

final class NoticeTabClickListener extends ClickSoundListener {
	
	final NoticeTabItemView owner;
	
	NoticeTabClickListener(final NoticeTabItemView anOwner) {
		owner = anOwner;
	}

	@Override
	public final void click(View v)
	{
		// Does nothing while the daily dialog is null; otherwise opens the notice last bound.
		if(MainActivity.instance.dailyDialog != null) {
			MainActivity.instance.dailyDialog.updateNotice(owner.notice);
		}
	}
}
