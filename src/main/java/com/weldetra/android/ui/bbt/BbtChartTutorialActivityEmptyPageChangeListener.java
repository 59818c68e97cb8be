/*
 * Implements ViewPager.OnPageChangeListener with all three callbacks empty and final, so a
 * subclass cannot give them behaviour.
 */
package com.weldetra.android.ui.bbt;

import androidx.viewpager.widget.ViewPager;

/**
 * Every page-change callback is empty, so page changes trigger nothing.
 */
class BbtChartTutorialActivityEmptyPageChangeListener implements ViewPager.OnPageChangeListener {
    public BbtChartTutorialActivityEmptyPageChangeListener() {
    }

    @Override
    public final void onPageScrolled(int n, float f, int px) {
    }

    @Override
    public final void onPageSelected(int n) {
    }

    @Override
    public final void onPageScrollStateChanged(int n) {
    }
}
