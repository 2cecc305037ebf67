/*
 * Shows the revive countdown after death, together with the penalty text, the revive price and a
 * revive-now button handled by ReviveClickListener. startTimer() both starts a one-second Timer
 * and shows the dialog, so it must be called after construction. Each tick ends in
 * refreshCountdown(), which either shows the minutes and seconds left or, at zero, clears the
 * death state and dismisses the dialog.
 */
package com.misaza.modernwar.view;

import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.AppBase;
import com.heros.worldcampaign.R;
import com.dalrovel.common.util.AdSession;

import java.util.Timer;

public final class DeathDialog extends BaseView {
	TextView	descView;
	TextView	minuteView;
	TextView	secondView;
	TextView	priceView;
	Button		reviveButton;
	Timer		reviveTimer;
	/**
	 * Created once per dialog and posted again on every tick.
	 */
	Runnable	refreshTask	= new DeathTickRunnable(this);

	public DeathDialog(Context context) {
		super(R.layout.death_view, context);

		descView = (TextView) findViewById(R.id.desc);
		minuteView = (TextView) findViewById(R.id.time_minute);
		secondView = (TextView) findViewById(R.id.time_second);
		priceView = (TextView) findViewById(R.id.revive_price);
		reviveButton = (Button) findViewById(R.id.revive_now_btn);

		descView.setText(getResources().getString(R.string.death_desc, AppBase.config.deathPenalty));
		priceView.setText(String.valueOf(AppBase.config.revivePrice));

		reviveButton.setOnClickListener(new ReviveClickListener(this));
	}

	@Override
	public final void onDismiss() {
		// Clearing MainActivity's reference and cancelling the timer here stops further ticks from
		// lowering reviveSeconds.
		MainActivity.instance.deathDialog = null;
		if (reviveTimer != null) {
			reviveTimer.cancel();
			reviveTimer = null;
		}
	}

	public final void startTimer() {
		this.reviveTimer = new Timer();
		// With a delay of 0 the first tick runs at once, so the shown time drops by one second
		// straight away.
		reviveTimer.schedule(new DeathTickTask(this), 0, 1000);
		AdSession.showView(this);
	}

	public final void refreshCountdown() {
		if (AppBase.player.reviveSeconds <= 0) { // 复活完成移除死亡状态
			AppBase.player.reviveSeconds = 0;
			AppBase.player.deathState = 0;
			dismiss();
			AdSession.showToast(R.string.death_revive_succ, getContext());
		} else { // 更新界面显示
			// Example: 125 seconds gives minute 2 and second 5, shown as "02" and "05". Minutes of
			// 100 or more show three digits.
			int seconds = AppBase.player.reviveSeconds;
			int minute = seconds / 60;
			int second = seconds % 60;
			String[] twoDigits = {minute < 10 ? "0" + minute : String.valueOf(minute), second < 10 ? "0" + second : String.valueOf(second)};
			minuteView.setText(twoDigits[0]);
			secondView.setText(twoDigits[1]);
		}
	}
}
