/*
 * Implements all three callbacks that ViewPager.OnPageChangeListener requires, each with an empty
 * body, and keeps the search activity passed in at construction.
 */
package com.weldetra.android.prime.community.ui.search;

import androidx.viewpager.widget.ViewPager;

/**
 * Page change listener with empty callbacks; page changes trigger no action here.
 */
class CommunitySearchActivityPageChangeListener implements ViewPager.OnPageChangeListener {
      final CommunitySearchActivity activity;

      CommunitySearchActivityPageChangeListener(final CommunitySearchActivity activity) {
        this.activity = activity;
      }

      /**
       * ViewPager calls this many times per swipe, with the position of the leftmost visible page
       * and its offset from 0 to 1; none of these values is used.
       */
      @Override public final void onPageScrolled(int position, float positionOffset,
          int positionOffsetPixels) {

      }

      @Override public final void onPageScrollStateChanged(int i) {

      }

      @Override public final void onPageSelected(int i) {

      }
    }
