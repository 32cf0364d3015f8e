/*
 * Stand-in for ViewPagerIndicator (com.shizhefei.view.indicator), which no registry here serves: a row of
 * tabs, one of them selected.
 */
package com.shizhefei.view.indicator;

import android.view.View;

import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.List;

public interface Indicator {
    void setScrollBar(ColorBar scrollBar);

    void setOnTransitionListener(OnTransitionTextListener listener);

    /** Replaces the tabs; a tap on tab i calls the listener with i. */
    void setTabs(List<View> tabs, OnItemSelectedListener listener);

    void setCurrentItem(int position);

    interface OnItemSelectedListener {
        void onItemSelected(int position);
    }
}
