/*
 * Extends the Material TabLayout so that each added tab's view starts at half opacity unless the
 * tab is added as selected. The constructor keeps the first child ViewGroup as tabStrip. addTab
 * then uses tabStrip to find the view at the new tab's position, stores it in tab.view and sets
 * its alpha.
 */
package com.weldetra.android.ui.widget.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.tabs.TabLayout;

public class ClickableTabLayout extends TabLayout {

    public ViewGroup tabStrip;

    public ClickableTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // If there is no ViewGroup child at this point, tabStrip stays null and addTab leaves tab
        // views and alpha unchanged.
        if (getChildCount() > 0 && getChildAt(0) instanceof ViewGroup) {
            tabStrip = (ViewGroup) getChildAt(0);
        }
    }

    @Override
    public final void addTab(Tab tab, int position, boolean selected) {
        super.addTab(tab, position, selected);

        if (tabStrip != null) {
            View view = tabStrip.getChildAt(position);
            tab.view = (TabView) view;
            if (selected) {
                view.setAlpha(1f);
            } else {
                view.setAlpha(.5f);
            }
        }
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    @SuppressWarnings("unused")
    public abstract static class OnTabPosSelectedListener implements OnTabSelectedListener {
    }

    public void setOnTabPosSelectedListener(OnTabPosSelectedListener listener) {
        setOnTabSelectedListener((OnTabSelectedListener) null);
    }
}
