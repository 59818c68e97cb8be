/*
 * Keeps the welcome pager's indicators and the LogPreview page in step with paging: selecting a
 * page moves the selected dot and logs the step, settling on page 2 starts the bubble and
 * indicator animations, and scrolling near page 2 resets them. It reads the activity's viewPager
 * and dots fields, so they must be bound before paging begins.
 */
package com.weldetra.android.ui.welcome;

import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.weldetra.android.R;

class WelcomeBActivityPageChangeListener implements ViewPager.OnPageChangeListener {
  final WelcomeBActivity activity;

  WelcomeBActivityPageChangeListener(WelcomeBActivity welcomeBActivity) {
    this.activity = welcomeBActivity;
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    if (position != 2) {
      return;
    }
    // Resets only when the offset is under 0.1 or over 0.9, with page 2 or page 3 almost fully
    // shown; an offset of 0.5 returns here, while 0.05 resets.
    if (positionOffset >= 0.1D) {
      if (positionOffset <= 0.9D) {
        return;
      }
    }
    LogPreview logPreview = (LogPreview) this.activity.viewPager.findViewWithTag("LogPreview");
    logPreview.bubble1.clearAnimation();
    logPreview.bubble1.setScaleX(1.0F);
    logPreview.bubble1.setScaleY(1.0F);
    logPreview.bubble2.clearAnimation();
    logPreview.bubble2.setScaleX(1.0F);
    logPreview.bubble2.setScaleY(1.0F);
    logPreview.indicator.setVisibility(View.GONE);
  }

  @Override
  public void onPageSelected(int position) {
    int i = 0;
    // Needs at least four dots, one per adapter page, and position must be one of those four.
    while (i < 4) {
      this.activity.dots.getChildAt(i).setSelected(false);
      ++i;
    }
    this.activity.dots.getChildAt(position).setSelected(true);
    WelcomeBActivity.logStep(position);
  }

  @Override
  public void onPageScrollStateChanged(int state) {
    // The animations start only after the pager settles on page 2.
    if (state == ViewPager.SCROLL_STATE_IDLE) {
      if (this.activity.viewPager.getCurrentItem() == 2) {
        LogPreview logPreview = (LogPreview) this.activity.viewPager.findViewWithTag("LogPreview");
        Animation scaleUp = AnimationUtils.loadAnimation(logPreview.activity, R.anim.basal_scale_up);
        scaleUp.setAnimationListener(logPreview.scaleUpAnimationListener);
        logPreview.bubble1.startAnimation(scaleUp);
        Animation fadeIn = AnimationUtils.loadAnimation(logPreview.activity, R.anim.basal_bubble_fade_out);
        logPreview.bubble2.startAnimation(fadeIn);
        Animation fadeOut = AnimationUtils.loadAnimation(logPreview.activity, R.anim.basal_bubble_fade_in);
        fadeOut.setAnimationListener(logPreview.fadeOutAnimationListener);
        logPreview.indicator.startAnimation(fadeOut);
        logPreview.indicator.setVisibility(View.VISIBLE);
      }
    }
  }
}
