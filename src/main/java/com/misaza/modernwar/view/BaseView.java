/*
 * Base for popups that inflate a layout into a FrameLayout and close on the back key or on a tap
 * that no child consumes. dismiss asks AdSession to remove the view and then calls the onDismiss
 * hook, which subclasses override to report the close.
 */
package com.misaza.modernwar.view;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.dalrovel.common.util.AdSession;

/**
 * Base for popups shown over the screen. A tap outside its buttons, or the back key, dismisses it;
 * onDismiss runs after it is gone.
 */
public abstract class BaseView extends FrameLayout {

	/**
	 * Public and set by subclasses or callers. BaseView never reads it, so each subclass decides
	 * in onDismiss whether to call it.
	 */
	public CloseCallback closeCallback;

	public BaseView(int layoutId, Context context) {
		super(context);
		((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(layoutId, this, true);
	}

	public void dismiss() {
		AdSession.removeView(this);
		// Runs after the removal request, so a close listener reacting here sees the popup already
		// on its way out.
		onDismiss();
	}

	public void onDismiss() {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			dismiss();
			// Returning true keeps the back key from also reaching the screen behind the popup.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// Buttons consume their own taps, so only a tap that lands outside them reaches this
			// and closes the popup.
			dismiss();
		}
		// Every touch is consumed, so nothing behind the popup gets taps while it is up.
		return true;
	}
}
