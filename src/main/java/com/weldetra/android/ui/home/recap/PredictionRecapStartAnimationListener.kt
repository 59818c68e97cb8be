package com.weldetra.android.ui.home.recap

import android.animation.Animator

class PredictionRecapStartAnimationListener(private val activity: PredictionRecapActivity) :
  Animator.AnimatorListener {
  override fun onAnimationRepeat(animation: Animator) {

  }

  override fun onAnimationEnd(animation: Animator) {
    // When the activity is no longer resumed by the end of the reveal, the fragment is added and
    // the overlay hidden when it resumes.
    if (activity.resumed) {
      activity.showForecastFragment()
      activity.binding.revealAnimBg.animate()
        .alpha(0f)
        .setDuration(300)
        .start()
    } else {
      activity.forecastPending = true
    }
  }

  override fun onAnimationCancel(animation: Animator) {

  }

  override fun onAnimationStart(animation: Animator) {

  }


}
