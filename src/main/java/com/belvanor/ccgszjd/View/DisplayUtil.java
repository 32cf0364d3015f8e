/*
 * Converts dp to whole pixels using screen density; the int cast truncates, so 3 dp at density 1.5
 * gives 4.
 */
package com.belvanor.ccgszjd.View;

import android.content.Context;
import android.util.TypedValue;

public class DisplayUtil {
	/**
	 * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
	 */
	public static int dipToPix(Context context,int dip) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
        		dip, context.getResources().getDisplayMetrics());
	}
}
