/*
 * Shared screen behaviour for the game's activities. The back key is routed to onExitKey, which
 * subclasses override, and onPause and onResume call empty hooks after the platform's own work.
 * Overlays go through AdSession: one reusable ProcessingView for loading, alert dialogs for
 * messages, and a single finger image for the guide. Fight error codes map onto messages through
 * PVP_ERRORS.
 */
package com.misaza.modernwar.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.misaza.modernwar.view.AlertDialogView;
import com.heros.worldcampaign.R;
import com.dalrovel.common.util.AdSession;
import com.dalrovel.common.view.ProcessingView;
import com.waps.AppConnect;

/**
 * Base of the game's screens: the loading overlay, the guide's finger hint, the common messages
 * and the back key, which goes to onExitKey.
 */
public abstract class BaseActivity extends Activity {

	/** Messages for the server's fight error codes 1 to 14; code 7 has none. */
	static final int[] PVP_ERRORS = { R.string.pvp_error_tip_other_weak, R.string.pvp_error_tip_my_weak,
			R.string.pvp_error_tip_sanction_killed, R.string.pvp_error_tip_version_update,
			R.string.pvp_error_tip_also_commando, R.string.pvp_error_tip_commando_pos_less, 0,
			R.string.pvp_error_tip_stamina_less, R.string.pvp_error_tip_level_low,
			R.string.pvp_error_tip_level_high, R.string.pvp_error_tip_cash_less,
			R.string.pvp_error_tip_gold_less, R.string.pvp_error_fighting,
			R.string.conquer_cannt_occupy_for_yourcountry };

	/**
	 * Built on the first showLoading and kept for reuse after hideLoading.
	 */
	ProcessingView loadingView;
	/**
	 * Null whenever no finger is on screen.
	 */
	ImageView fingerHint;

	public void onExitKey() {
		finish();
	}

	protected void onPauseHook() {
	}

	protected void onResumeHook() {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Returning true consumes the key, so the platform's default back handling never runs.
			onExitKey();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The hooks run after super, so subclasses see the activity already paused or resumed.
		onPauseHook();
	}

	@Override
	protected void onResume() {
		super.onResume();
		onResumeHook();
	}

	/** Covers the screen with a spinner that takes every touch until hideLoading. */
	public void showLoading() {
		if (loadingView == null) {
			loadingView = new ProcessingView(this);
		}
		// showView skips a view that is already attached, so repeated calls never stack spinners.
		AdSession.showView(loadingView);
	}

	public void hideLoading() {
		if (loadingView != null) {
			AdSession.removeView(loadingView);
		}
	}

	public void openActivityForResult(Class activityClass, int requestCode) {
		startActivityForResult(new Intent(this, activityClass), requestCode);
	}

	/**
	 * Points the guide's finger at the view, moved by dx and dy pixels; tapping the finger hides
	 * it and tells the callback.
	 */
	public void showFingerHint(View target, int dx, int dy, final ClickCallback callback) {
		// Removes any earlier finger first, so at most one is shown.
		hideFingerHint();
		fingerHint = new ImageView(this);
		fingerHint.setImageResource(R.drawable.finger_hint);
		int[] at = new int[2];
		target.getLocationInWindow(at);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// The target's window coordinates plus the offsets become the margins: a target at (100,
		// 300) with dx 20 and dy -40 puts the finger at (120, 260).
		params.leftMargin = at[0] + dx;
		params.topMargin = at[1] + dy;
		fingerHint.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The finger is removed before the callback runs, so the callback may show a new
				// one.
				hideFingerHint();
				if (callback != null) {
					callback.onClick();
				}
			}
		});
		addContentView(fingerHint, params);
	}

	public void hideFingerHint() {
		if (fingerHint != null) {
			AdSession.removeView(fingerHint);
			fingerHint = null;
		}
	}

	public void showTip(int messageId) {
		AdSession.showToast(messageId, this);
	}

	public void showPvpError(int errorCode) {
		// Code n reads PVP_ERRORS[n - 1], so code 3 gives the sanction message; a code of 0, 15 or
		// below 0 gives the unknown-error message.
		int messageId = errorCode >= 1 && errorCode <= PVP_ERRORS.length ? PVP_ERRORS[errorCode - 1]
				: R.string.common_unknown_error;
		// The 0 entry for code 7 shows nothing.
		if (messageId != 0) {
			AdSession.showView(new AlertDialogView(messageId, this));
		}
	}

	/** Says how much gold the action needs. */
	public void showLackOfGold(int gold) {
		AdSession.showView(new AlertDialogView(getString(R.string.common_lack_of_gold, gold), this));
	}

	public void showNotEnoughCash() {
		AdSession.showView(new AlertDialogView(R.string.common_lack_of_cash, this));
	}

	/** Opens the offer wall where the player earns free gold. */
	public void showOffers(String offer) {
		AppConnect.getInstance(this).showOffers(this, offer);
	}
}
