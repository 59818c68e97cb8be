package com.weldetra.android.prime.ui.widget;

/**
 * Allows complete control over the colors drawn in the tab layout. Set with {@link
 * SlidingTabLayout#setCustomTabColorizer(SlidingTabLayout$TabColorizer)}.
 */
public abstract interface SlidingTabLayout$TabColorizer
{
  /**
   * @return return the color of the indicator used when {@code position} is selected.
   */
  public abstract int getIndicatorColor(int position);

  /**
   * @return return the color of the divider drawn to the right of {@code position}.
   */
  public abstract int getDividerColor(int position);
}
