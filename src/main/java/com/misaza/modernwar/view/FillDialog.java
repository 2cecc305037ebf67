/*
 * Asks whether to fill energy, stamina or hp to full and, on the fill button, sends
 * fillFullProperty with the type. FillRequest handles the reply and always dismisses the dialog
 * afterwards, which calls the optional closeCallback through onDismiss. The dialog shows itself at
 * the end of the constructor.
 */
package com.misaza.modernwar.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.ServerApi;
import com.heros.worldcampaign.R;
import com.dalrovel.common.util.AdSession;

/**
 * Asks whether to fill energy (type 1), stamina (3) or hp (4) to full for gold, and does it.
 */
public final class FillDialog extends BaseView implements View.OnClickListener {

	final int type;
	/**
	 * The gold cost shown, and read by FillRequest when gold is short; a value of 0 or less hides
	 * the price line.
	 */
	final int price;

	public FillDialog(Context context, int type, int price, CloseCallback callback) {
		super(R.layout.fill_dialog_view, context);
		this.type = type;
		this.price = price;
		this.closeCallback = callback;
		// Any type other than 1 or 3 gets the hp question. For example, type 4 and type 2 both
		// show fill_hp.
		int question = type == 1 ? R.string.fill_energy : type == 3 ? R.string.fill_stamina : R.string.fill_hp;
		((TextView) findViewById(R.id.fill_desc)).setText(question);
		TextView priceText = (TextView) findViewById(R.id.fill_price);
		if (price > 0) {
			priceText.setText(context.getString(R.string.fill_price, price));
		} else {
			priceText.setVisibility(GONE);
		}
		findViewById(R.id.fill_btn).setOnClickListener(this);
		AdSession.showView(this);
	}

	@Override
	public final void onClick(View v) {
		// The button is not disabled, so repeated taps before the reply each send a request.
		MainActivity.instance.showLoading();
		ServerApi.getInstance().fillFullProperty(new FillRequest(this, getContext()), type);
	}

	@Override
	public final void onDismiss() {
		if (closeCallback != null) {
			closeCallback.onClose();
		}
	}
}
