/*
 * A FrameLayout whose only child is a ProgressBar kept at its own size and centred by gravity, so
 * the spinner stays in the middle however large the view is laid out.
 */
package com.dalrovel.common.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A spinning progress indicator centred in the space it is given, shown while data loads.
 */
public final class LoadingView extends FrameLayout {

	public LoadingView(Context context) {
		super(context);
		addView(new ProgressBar(context), new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, Gravity.CENTER));
	}
}
