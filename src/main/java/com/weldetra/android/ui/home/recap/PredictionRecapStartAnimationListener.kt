package com.weldetra.android.ui.home.recap

import android.animation.Animator

class PredictionRecapStartAnimationListener(private val activity: PredictionRecapActivity) :
  Animator.AnimatorListener {
  override fun onAnimationRepeat(animation: Animator) {

  }

  override fun onAnimationEnd(animation: Animator) {
    // When the activity is no longer resumed by the end of the reveal, the fragment is not added
    // and the overlay is left as it is.
    if (activity.resumed) {
      activity.showForecastFragment()
      activity.binding.revealAnimBg.animate()
        .alpha(0f)
        .setDuration(300)
        .start()
    }
  }

  override fun onAnimationCancel(animation: Animator) {

  }

  override fun onAnimationStart(animation: Animator) {

  }


}
