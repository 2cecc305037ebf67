/*
 * Builds a notice dialog and shows it at once from the constructor. Its second line states
 * AppBase.config.conquerDefRate, formatted once and passed for both placeholders of the string.
 * When the dialog is dismissed it calls the given CloseCallback, which may be null.
 */
package com.misaza.modernwar.view;

import android.content.Context;
import android.widget.TextView;

import com.misaza.modernwar.app.AppBase;
import com.heros.worldcampaign.R;
import com.dalrovel.common.util.AdSession;
import com.dalrovel.common.util.StringUtil;

public final class ConquerNoticeDialog extends BaseView {
	TextView		line1View;
	TextView		line2View;

	public ConquerNoticeDialog(Context context, CloseCallback closeCallback) {
		super(R.layout.conquer_tip_view, context);
		this.closeCallback = closeCallback;
		line1View = (TextView) findViewById(R.id.cnt1);

		line2View = (TextView) findViewById(R.id.cnt2);
		String defRate = StringUtil.formatCount(AppBase.config.conquerDefRate);
		line2View.setText(getResources().getString(R.string.conquer_notice_cnt2, defRate, defRate));

		AdSession.showView(this);
	}

	@Override
	public final void onDismiss() {
		if (closeCallback != null)
			closeCallback.onClose();
	}
}
