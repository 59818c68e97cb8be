/*
 * Completes the back-to-today show animation by leaving the button fully opaque and VISIBLE, but
 * only while the fragment is visible, so the button ends in its shown state.
 */
package com.weldetra.android.ui.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class LargeCalendarShowBackToTodayAnimatorListener extends AnimatorListenerAdapter {
  final LargeCalendar calendar;

  LargeCalendarShowBackToTodayAnimatorListener(LargeCalendar calendar) {
    this.calendar = calendar;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    if (calendar.isVisible()) {
      super.onAnimationEnd(animation);
      calendar.backToTodayButton.setAlpha(1.0f);
      calendar.backToTodayButton.setVisibility(View.VISIBLE);
    }
  }
}
