/*
 * Stand-in for ViewPagerIndicator's ColorBar (see Indicator): the bar under the selected tab.
 */
package com.shizhefei.view.indicator.slidebar;

import android.content.Context;
import android.graphics.Paint;

public class ColorBar {
    private final Paint paint = new Paint();
    private final int height;

    public ColorBar(Context context, int color, int height) {
        paint.setColor(color);
        this.height = height;
    }

    public Paint getPaint() {
        return paint;
    }

    public int getHeight() {
        return height;
    }
}
