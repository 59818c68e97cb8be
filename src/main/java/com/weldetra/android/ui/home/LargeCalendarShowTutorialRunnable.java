/*
 * Shows the calendar tutorial hint when run two seconds after updateMenuAndTutorial posts it. It
 * sets the HTML tip text, makes the title and pointer visible, starts the pointer's animation
 * resource and animates the title's alpha over 700 ms. Nothing happens if the fragment is no
 * longer visible by then.
 */
package com.weldetra.android.ui.home;

import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.weldetra.android.R;

class LargeCalendarShowTutorialRunnable implements Runnable {
  final LargeCalendar calendar;

  LargeCalendarShowTutorialRunnable(LargeCalendar calendar) {
    this.calendar = calendar;
  }

  @Override
  public void run() {
    if (calendar.isVisible()) {
      calendar.tutorialTitle.setText(Html.fromHtml(calendar.getString(R.string.calendar_tutorial_tap)));
      calendar.tutorialTitle.setAlpha(0.0f);
      calendar.tutorialTitle.setVisibility(View.VISIBLE);
      calendar.tutorialBackPointer.setVisibility(View.VISIBLE);
      Animation animation = AnimationUtils.loadAnimation(calendar.activity, R.anim.tutorial_animation);
      calendar.tutorialBackPointer.startAnimation(animation);
      calendar.tutorialTitle.animate().alpha(255.0f).setDuration(700).start();
    }
  }
}
