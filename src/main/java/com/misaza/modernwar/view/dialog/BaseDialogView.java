/*
 * Base for full-screen dialog panels. It inflates a subclass layout into itself and wires the
 * shared close button, the gold and cash counters and an optional animated free-gold button. It
 * can also swap the content area for a message or a loading view. When MainActivity hosts the
 * panel, show plays a slide-in and defers attaching and onShow by 400 ms; otherwise it does both
 * at once. close detaches the panel and then calls onClose, which subclasses supply along with
 * onShow.
 */
package com.misaza.modernwar.view.dialog;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.AppBase;
import com.heros.worldcampaign.R;
import com.dalrovel.common.util.AdSession;
import com.dalrovel.common.util.LogUtil;
import com.dalrovel.common.util.StringUtil;
import com.dalrovel.common.view.LoadingView;
import com.dalrovel.common.view.TipDialogView;

public abstract class BaseDialogView extends FrameLayout {
	/**
	 * Log tag shared with subclasses such as AddSanctionDialog.
	 */
	static String TAG = "DialogView";
	public TextView titleText;
	public FrameLayout contentLayout;
	public ImageView closeButton;
	TextView goldText;
	TextView cashText;
	ImageView freeGoldButton;
	AnimationDrawable freeGoldAnimation;
	private TipDialogView messageView;
	private LoadingView loadingView;
	/**
	 * When false, Back is swallowed without closing. The close button still calls close directly.
	 */
	public boolean canClose = true;
	/**
	 * A single instance is reused for every delayed show.
	 */
	private Runnable showRunnable = new DialogShowRunnable(this);

	public BaseDialogView(int resId, Context context) {
		super(context);
		((LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE)).inflate(resId, this, true);
		closeButton = (ImageView) findViewById(R.id.close_img);
		CloseClickListener closeListener = new CloseClickListener(this);
		contentLayout = (FrameLayout) findViewById(R.id.content_flayout);
		goldText = (TextView) findViewById(R.id.gold_count);
		cashText = (TextView) findViewById(R.id.cash_count);
		titleText = (TextView) findViewById(R.id.title);
		// Layouts may lack any of these shared views, hence the null checks here and in
		// refreshStats.
		if (closeButton != null) {
			closeButton.setOnClickListener(closeListener);
		}
		freeGoldButton = (ImageView) findViewById(R.id.free_gold);
		if (freeGoldButton != null) {
			if (AppBase.config.freeGoldEnabled) {
				freeGoldButton.setVisibility(View.VISIBLE);
				// The cast requires the button's background to be an animation-list drawable.
				freeGoldAnimation = (AnimationDrawable) freeGoldButton
						.getBackground();
				// View.post delays the start until the button is attached and its message queue
				// runs.
				freeGoldButton.post(new AnimationStartRunnable(this));
				freeGoldButton.setOnClickListener(new FreeGoldClickListener(
						this));
			} else {
				freeGoldButton.setVisibility(View.INVISIBLE);
			}
		}
	}

	public final void setTitle(String title) {
		// No null check here, so only layouts with a title view may call this.
		titleText.setText(title);
	}

	public final void setTitle(int resId) {
		titleText.setText(resId);
	}

	public final void showMessage(String message) {
		if (contentLayout != null) {
			// One TipDialogView is reused, so repeated messages only change its text.
			if (messageView == null) {
				messageView = new TipDialogView(getContext(), message);
			} else {
				messageView.setMessage(message);
			}
			// The content is replaced only when the view has no parent; a message already on
			// screen is updated in place.
			if (messageView.getParent() == null) {
				contentLayout.removeAllViews();
				contentLayout.addView(messageView);
			}
		}
	}

	public final void showMessage(int msgResId) {
		if (contentLayout != null) {
			if (messageView == null) {
				messageView = new TipDialogView(getContext(), msgResId);
			} else {
				messageView.setMessage(msgResId);
			}
			if (messageView.getParent() == null) {
				contentLayout.removeAllViews();
				contentLayout.addView(messageView);
			}
		}
	}

	public abstract void onShow();

	public abstract void onClose();

	public final void showLoading() {
		if (contentLayout != null) {
			if (loadingView == null) {
				loadingView = new LoadingView(getContext());
			}
			if (loadingView.getParent() == null) {
				contentLayout.removeAllViews();
				contentLayout.addView(loadingView);
			}
		}
	}

	public final void show() {
		requestFocus();
		setFocusable(true);
		setFocusableInTouchMode(true);
		// Only a MainActivity context gets the slide-in and the delayed show.
		if (getContext() instanceof MainActivity) {
			startAnimation(AnimationUtils.loadAnimation(getContext(),
					R.anim.slide_right));
			if (MainActivity.instance != null) {
				// The 400 ms delay lets the slide animation play before DialogShowRunnable
				// attaches the view and runs onShow.
				MainActivity.instance.handler
						.postDelayed(showRunnable, 400L);
			}
		} else {
			AdSession.showView(this);
			onShow();
		}
		FlurryAgent.onPageView();
	}

	public final void close() {
		// The view is removed before onClose, so subclasses clear activity slots after detachment.
		AdSession.removeView(this);
		onClose();
		System.gc();
	}

	public final void refreshStats() {
		if (goldText != null) {
			// Gold is shown as the raw number, while cash goes through StringUtil.formatCount.
			goldText.setText(String
					.valueOf(AppBase.player.gold));
		}
		if (cashText != null) {
			cashText.setText(StringUtil
					.formatCount(AppBase.player.cashCount));
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		// Back is consumed even when canClose blocks closing.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (canClose) {
				close();
			} else {
				LogUtil.info(TAG, "cannt goback. canClose=" + canClose);
			}
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Consuming every touch keeps taps from reaching views beneath the dialog.
		return true;
	}
}
