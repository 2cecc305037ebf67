package com.misaza.modernwar.view.dialog;

import android.content.Context;
import android.widget.Button;

import com.misaza.modernwar.activity.MainActivity;
import com.heros.worldcampaign.R;

/**
 * There is nothing to load on show. Closing clears the activity's help view slot.
 */
public final class HelpDialogView extends BaseDialogView {
	Button contactSupportButton;

	public HelpDialogView(Context context) {
		super(R.layout.help_dialog_view, context);
		contactSupportButton = (Button) findViewById(R.id.contact_support_btn);
		contactSupportButton
				.setOnClickListener(new ContactSupportClickListener(this));
	}

	@Override
	public final void onShow() {
	}

	@Override
	public final void onClose() {
		MainActivity.instance.helpView = null;
	}
}
