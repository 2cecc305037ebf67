/*
 * Shows one fight result and lets the player fight again from it. onCreate builds the result
 * dialog from AppBase.pvpResult and runs startVsAnimation once. startFight and cancelFight cover
 * and uncover the screen while another fight is sent, and startVsAnimation(false) redraws the
 * dialog for a new result. Other code reaches the live screen through the static instance, and
 * every way out through finishPvp clears the static fighting flag.
 */
package com.misaza.modernwar.activity;

import android.os.Bundle;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.model.ArmyUnit;
import com.misaza.modernwar.model.BattleEntry;
import com.misaza.modernwar.view.AlertDialogView;
import com.misaza.modernwar.view.CloseCallback;
import com.misaza.modernwar.view.EquipBuyView;
import com.misaza.modernwar.view.dialog.PvpResultDialogView;
import com.heros.worldcampaign.R;
import com.dalrovel.common.util.AdSession;
import com.dalrovel.common.util.SoundManager;

/**
 * The PvP screen: the versus line of AppBase.pvpResult under its result dialog. Every launcher
 * sets fighting before it opens this screen; finishPvp clears it and returns to MainActivity.
 */
public class PvpActivity extends BaseActivity {
	public static boolean fighting = false;
	public static PvpActivity instance;

	public PvpResultDialogView resultView;
	TextView vsText;
	EquipBuyView buyView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		setContentView(R.layout.pvp_view);
		vsText = (TextView) findViewById(R.id.vs_text);
		resultView = new PvpResultDialogView(this, AppBase.pvpResult);
		resultView.show();
		startVsAnimation(true);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A newer PvpActivity may already have replaced instance, and clearing it then would lose
		// that screen.
		if (instance == this) {
			instance = null;
		}
	}

	/**
	 * Slides the result in over the versus line. A later result (attack again) is drawn into the
	 * dialog first; the first one was drawn when the dialog was shown.
	 */
	public void startVsAnimation(boolean firstShow) {
		BattleEntry result = AppBase.pvpResult;
		// On the first show the constructor already took the result.
		if (!firstShow) {
			resultView.setResult(result);
			resultView.onShow();
		}
		resultView.refreshStats();
		vsText.setText(getString(R.string.pvp_vs, result.first.name, result.second.name));
		resultView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_right));
		// An active result plays pvp1, otherwise pvp2.
		SoundManager.playEffect(this, result.isActive() ? R.raw.pvp1 : R.raw.pvp2);
	}

	/** Another fight was sent from the result: loading until its reply. */
	public void startFight() {
		showLoading();
	}

	/** The fight was not sent after all. */
	public void cancelFight() {
		hideLoading();
	}

	/** The unit-buy popup for a unit of an army list. */
	public void showUnitBuy(ArmyUnit unit, boolean fillOwned) {
		// One popup is made on first use and reused, given new data each time.
		if (buyView == null) {
			buyView = new EquipBuyView(this);
		}
		buyView.setData(unit, fillOwned);
	}

	/** The player is too weak to fight: told so, then the screen ends. */
	public void showErrorDialog() {
		AdSession.showView(new AlertDialogView(R.string.pvp_error_tip_my_weak, this, new CloseCallback() {
			@Override
			public void onClose() {
				finishPvp();
			}
		}));
	}

	public void finishPvp() {
		fighting = false;
		// RESULT_OK reaches a caller that started this screen for a result.
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public void onExitKey() {
		// Back goes through finishPvp so fighting is cleared; finish alone would leave it set.
		finishPvp();
	}
}
