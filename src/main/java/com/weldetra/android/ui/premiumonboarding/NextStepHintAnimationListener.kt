/*
 * Ends the entry animation of an onboarding step by deciding whether the scroll-down hint stays
 * up. The activity passes itself and the current step, and when the animation finishes the hint is
 * shown with a bouncing gesture on two steps and hidden on all others.
 */
package com.weldetra.android.ui.premiumonboarding

import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.TranslateAnimation

class NextStepHintAnimationListener(private val activity: PremiumOnBoardingActivity,
                               private val step: PremiumOnBoardingActivity.OnBoardingStep) : Animation.AnimationListener {

  override fun onAnimationStart(animation: Animation?) {

  }

  override fun onAnimationEnd(animation: Animation?) {
    if (step === PremiumOnBoardingActivity.OnBoardingStep.CYCLE_ANALYSIS ||
        step === PremiumOnBoardingActivity.OnBoardingStep.FORECAST_VIEW) {
      activity.binding.hintScrollDown.visibility = View.VISIBLE
      // Offsets are fractions of the gesture view's own height, so it slides up by 40% over 800
      // ms, then reverses, and repeats until the animation is cleared.
      val topAnim = TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
          Animation.RELATIVE_TO_SELF, 0f,
          Animation.RELATIVE_TO_SELF, 0f,
          Animation.RELATIVE_TO_SELF, -0.4f)
      topAnim.duration = 800
      topAnim.interpolator = AccelerateDecelerateInterpolator()
      topAnim.repeatMode = Animation.REVERSE
      topAnim.repeatCount = Animation.INFINITE
      activity.binding.gesture.startAnimation(topAnim)
    } else {
      activity.binding.hintScrollDown.visibility = View.GONE
      activity.binding.gesture.clearAnimation()
    }

    val nextHintRoot = activity.binding.nextStepLayout.root
    nextHintRoot.clearAnimation()
  }

  override fun onAnimationRepeat(animation: Animation?) {

  }
}
