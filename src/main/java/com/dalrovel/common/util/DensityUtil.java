/*
 * Scales a dip size by the display density.
 */
package com.dalrovel.common.util;

import android.content.Context;

/**
 * Converts density-independent pixels to screen pixels, rounding to the nearest pixel.
 */
public final class DensityUtil {

	public static int dipToPx(Context context, float dip) {
		// Adding 0.5 before the cast rounds the result: 3 dip at density 1.5 gives 4.5 + 0.5, so 5
		// px.
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
