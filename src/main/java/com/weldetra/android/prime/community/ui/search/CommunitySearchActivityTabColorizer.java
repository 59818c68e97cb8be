/*
 * Colours the search tab strip: every tab gets the indicator colour passed in, which the activity
 * sets to white, and every divider gets 0, a fully transparent ARGB colour.
 */
package com.weldetra.android.prime.community.ui.search;

import com.weldetra.android.prime.ui.widget.SlidingTabLayout$TabColorizer;

class CommunitySearchActivityTabColorizer implements SlidingTabLayout$TabColorizer {
      final CommunitySearchActivity activity;
      final int tabIndicatorColor;

      CommunitySearchActivityTabColorizer(final CommunitySearchActivity activity, final int tabIndicatorColor) {
        this.activity = activity;
        this.tabIndicatorColor = tabIndicatorColor;
      }

      @Override public final int getIndicatorColor(int position) {
        return tabIndicatorColor;
      }

      @Override public final int getDividerColor(int position) {
        return 0;
      }
    }
