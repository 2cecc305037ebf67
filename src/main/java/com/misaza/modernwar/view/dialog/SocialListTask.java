/*
 * Handles the ally or enemy list reply for SocialView. The type picks both the JSON key and the
 * AppBase field, and is passed on to parseRankedPlayers. showList then draws the list only if that
 * tab is still selected.
 */
package com.misaza.modernwar.view.dialog;

import android.content.Context;

import com.misaza.modernwar.app.ApiErrorDelegate;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.JsonParser;

/**
 * The allies (type 1, friendList) or enemies (type 2, enemyList); the type also goes into each
 * row's limit.
 */
final class SocialListTask extends ApiErrorDelegate {
	final SocialView dialog;
	final int type;

	SocialListTask(SocialView dialog, Context context, int type) {
		super(context, 1);
		this.dialog = dialog;
		this.type = type;
	}

	@Override
	public final void onSuccess() {
		// Any type other than 1 is stored as enemies.
		if (type == 1) {
			AppBase.friends = JsonParser.parseRankedPlayers(body.optJSONArray("friendList"), type);
		} else {
			AppBase.enemyList = JsonParser.parseRankedPlayers(body.optJSONArray("enemyList"), type);
		}
		dialog.showList(type);
	}
}
