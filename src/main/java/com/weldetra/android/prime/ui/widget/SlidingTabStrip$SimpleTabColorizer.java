package com.weldetra.android.prime.ui.widget;

/**
 * Simple Impl of the {@link SlidingTabLayout$TabColorizer} interface, but allows customization
 * of the drawable colors.
 */
class SlidingTabStrip$SimpleTabColorizer
    implements SlidingTabLayout$TabColorizer {

  int[] indicatorColors;
  int[] dividerColors;

  @Override
  public final int getIndicatorColor(int position) {
    // Colors repeat by position: with two colors, positions 0, 2 and 4 share the first. The array
    // must not be empty.
    return this.indicatorColors[(position % this.indicatorColors.length)];
  }

  @Override
  public final int getDividerColor(int position) {
    return this.dividerColors[(position % this.dividerColors.length)];
  }
}
