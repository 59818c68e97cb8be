/*
 * Default colorizer that cycles through fixed color arrays by tab position. For example, with two
 * colors, position 3 uses index 1. Both arrays must be set and non-empty before any lookup.
 */
package com.weldetra.android.prime.community.ui;

class SlidingTabStrip$SimpleTabColorizer implements SlidingTabLayout.TabColorizer {

  int[] indicatorColors;
  int[] dividerColors;

  @Override
  public final int getIndicatorColor(int position) {
    return indicatorColors[position % indicatorColors.length];
  }

  @Override
  public final int getDividerColor(int position) {
    return dividerColors[position % dividerColors.length];
  }
}
