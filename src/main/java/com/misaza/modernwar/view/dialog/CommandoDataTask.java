/*
 * Loads the commandos screen: it fills CommandosView's slot fields and the shared commando list
 * from the reply, then draws the list.
 */
package com.misaza.modernwar.view.dialog;

import android.content.Context;

import com.misaza.modernwar.app.ApiErrorDelegate;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.JsonParser;

/**
 * The commandos (commandoList into AppBase.commandos), the slot limit (cdsMax) and the gold price
 * of one more slot (posGd).
 */
final class CommandoDataTask extends ApiErrorDelegate {
	final CommandosView view;

	CommandoDataTask(CommandosView view, Context context) {
		super(context, 1);
		this.view = view;
	}

	@Override
	public void onSuccess() {
		// Set before parsing, which takes slotLimit, and before showCommandos, which prints both
		// values.
		view.slotLimit = body.optInt("cdsMax");
		view.slotPrice = body.optInt("posGd");
		AppBase.commandos = JsonParser.parseRankedPlayers(body.optJSONArray("commandoList"), view.slotLimit);
		view.showCommandos();
	}
}
