/*
 * Converts dp and sp to whole pixels using the system display metrics rather than the app's
 * Resources. At density 2.0, dp2px(16) gives 32, rounded to the nearest pixel.
 */
package org.zw.android.framework.util;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * 像素转换
 */
public final class PixelUtil {

	public static int dp2px(int dp) {
		return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics()));
	}

	public static int sp2px(float sp) {
		return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics()));
	}
}
