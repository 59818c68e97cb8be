/*
 * Completes the back-to-today hide animation by leaving the button transparent and GONE, but only
 * while the fragment is visible; otherwise the button keeps whatever state the animation left.
 */
package com.weldetra.android.ui.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class LargeCalendarHideBackToTodayAnimatorListener extends AnimatorListenerAdapter {
  final LargeCalendar calendar;

  LargeCalendarHideBackToTodayAnimatorListener(LargeCalendar calendar) {
    this.calendar = calendar;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    if (calendar.isVisible()) {
      super.onAnimationEnd(animation);
      calendar.backToTodayButton.setAlpha(0.0f);
      calendar.backToTodayButton.setVisibility(View.GONE);
    }
  }
}
