/*
 * Gives the dialog screens shared helpers: starting another screen with a string array, closing
 * themselves, and reporting a failed request. hideLoading comes from BaseActivity.
 */
package com.misaza.modernwar.activity.dialog;

import android.content.Intent;

import com.misaza.modernwar.activity.BaseActivity;
import com.heros.worldcampaign.R;
import com.dalrovel.common.util.AdSession;

/**
 * Base of the screens shown as dialogs over the game.
 */
public abstract class DialogActivity extends BaseActivity {

	/** Opens another screen, handing it the given texts as its "params" extra. */
	public final void openActivityWithParams(String[] params, Class activityClass) {
		Intent intent = new Intent(this, activityClass);
		// A null array adds no extra, so the started screen reads null from
		// getStringArrayExtra("params").
		if (params != null) {
			intent.putExtra("params", params);
		}
		startActivity(intent);
	}

	public final void closeDialog() {
		finish();
	}

	/** A request failed: says so; the dialog stays open. */
	public void onServerError() {
		hideLoading();
		AdSession.showToast(R.string.common_server_error, this);
	}
}
