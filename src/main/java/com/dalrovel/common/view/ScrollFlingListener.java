/*
 * Turns fling gestures into flags on the scroll view. A negative horizontal velocity sets
 * dragging, and any other velocity sets flinging. Neither flag is cleared here.
 */
package com.dalrovel.common.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.dalrovel.common.util.LogUtil;

final class ScrollFlingListener extends GestureDetector.SimpleOnGestureListener {
	
	 final UponHorizontalScrollView scrollView;
	
	 ScrollFlingListener(UponHorizontalScrollView scrollView) {
		 this.scrollView = scrollView;
	 }
	
	 @Override
	 public final boolean onFling(MotionEvent e1, MotionEvent e2,
				float velocityX, float velocityY) {
			LogUtil.debug("UOGestureDetector", "UOGestureDetector " + velocityX);

			// A velocityX of exactly zero takes the else branch and sets flinging.
			if (velocityX < 0) {
				scrollView.dragging = true;

			} else {
				scrollView.flinging = true;
			}
			// SimpleOnGestureListener returns false, so the fling is not reported as consumed.
			return super.onFling(e1, e2, velocityX, velocityY);
		}
}
