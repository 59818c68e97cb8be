/*
 * Keeps the intro pager's dots, step logging and page animations in step with swiping. While
 * scrolling, it resets a page's animation when that page is nearly at rest. On selection, it moves
 * the selected dot and logs the step, and when scrolling settles on page 1 or 2 it plays that
 * page's animation.
 */
package com.weldetra.android.ui.welcome;

import androidx.viewpager.widget.ViewPager;

class WelcomeDActivityPageChangeListener
  implements ViewPager.OnPageChangeListener
{
  final WelcomeDActivity activity;

  WelcomeDActivityPageChangeListener(WelcomeDActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onPageScrolled(int position, float offset, int offsetPixels)
  {
    // Position is the page on the left of the visible area. With position 1 and an offset of 0.05
    // or 0.95 the prediction page is reset, while 0.5 resets nothing.
    if ((position == 1) && ((offset < 0.1D) || (offset > 0.9D)))
    {
      PredictionIntroLayout predictionIntroLayout = (PredictionIntroLayout)this.activity.viewPager.findViewWithTag("PredictionIntroLayout");
      if (predictionIntroLayout != null)
        predictionIntroLayout.resetAnimation();
    }
    // Returns unless position is 2 and the offset lies outside 0.1 to 0.9.
    while ((position != 2) || ((offset >= 0.1D) && (offset <= 0.9D)))
      return;
    HealthIntroLayout healthIntroLayout = (HealthIntroLayout)this.activity.viewPager.findViewWithTag("HealthIntroLayout");
    if (healthIntroLayout != null)
      healthIntroLayout.resetAnimation();
  }

  @Override
  public final void onPageSelected(int position)
  {
    for (int i = 0; i < 4; i++)
      this.activity.dots.getChildAt(i).setSelected(false);
    this.activity.dots.getChildAt(position).setSelected(true);
    WelcomeDActivity.logStep(position);
  }

  @Override
  public final void onPageScrollStateChanged(int state)
  {
    // The view found by tag is assumed to exist for pages 1 and 2.
    if ((state == ViewPager.SCROLL_STATE_IDLE) && (this.activity.viewPager.getCurrentItem() == 1))
    {
      PredictionIntroLayout predictionIntroLayout = (PredictionIntroLayout)this.activity.viewPager.findViewWithTag("PredictionIntroLayout");
      predictionIntroLayout.playAnimation();
    }
    else if ((state == ViewPager.SCROLL_STATE_IDLE) && (this.activity.viewPager.getCurrentItem() == 2))
    {
      HealthIntroLayout healthIntroLayout = (HealthIntroLayout)this.activity.viewPager.findViewWithTag("HealthIntroLayout");
      healthIntroLayout.playAnimation();
    }
  }
}
