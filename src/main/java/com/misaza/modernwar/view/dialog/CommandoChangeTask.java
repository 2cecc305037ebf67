/*
 * One reply class serves both commando actions of CommandosView, and the commando field tells
 * which request was sent. It always hides the loading that onClick showed. On success it updates
 * AppBase and the view, then redraws the list through showCommandos.
 */
package com.misaza.modernwar.view.dialog;

import android.content.Context;

import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.ApiErrorDelegate;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.model.ShopProduct;
import com.heros.worldcampaign.R;
import com.dalrovel.common.util.AdSession;
import com.dalrovel.common.util.StringUtil;

/**
 * The reply to dismissing a commando (commando set) or buying a slot (commando null). A slot
 * bought takes the gold, the limit and the next price from the reply; "ec" 1 on a slot is short of
 * gold; other codes show the tip.
 */
final class CommandoChangeTask extends ApiErrorDelegate {
	final CommandosView view;
	final ShopProduct commando;

	CommandoChangeTask(CommandosView view, Context context, ShopProduct commando) {
		super(context, 0);
		this.view = view;
		this.commando = commando;
	}

	@Override
	public void onSuccess() {
		MainActivity.instance.hideLoading();
		int errorCode = body.optInt("ec");
		String tip = body.optString("tip");
		if (errorCode == 0) {
			// A dismissal only drops the commando from the cached list; the slot counts stay as
			// they were.
			if (commando != null) {
				AppBase.commandos.remove(commando);
			} else {
				AppBase.player.gold = body.optInt("gdCnt");
				view.slotLimit = body.optInt("cdsMax");
				view.slotPrice = body.optInt("posGd");
				view.refreshStats();
			}
			view.showCommandos();
			AdSession.showToast(R.string.common_success, view.getContext());
		} else if (commando == null && errorCode == 1) {
			// The price passed is the one shown before the request, since nothing is read from a
			// failed reply.
			MainActivity.instance.showLackOfGold(view.slotPrice);
		} else {
			AdSession.showToast(StringUtil.isNotBlank(tip) ? tip : view.getContext().getString(R.string.common_unknown_error), view.getContext());
		}
	}
}
