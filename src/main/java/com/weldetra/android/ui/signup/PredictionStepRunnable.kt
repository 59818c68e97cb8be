/*
 * Runnable posted by PredictionObserver to move the onboarding prediction activity on; every stage
 * value ends in goHome().
 */
package com.weldetra.android.ui.signup

class PredictionStepRunnable(
  private val container : OnboardingPredictionActivity,
  private val stage : Int
) : Runnable {
  companion object {
    const val SHOW_CHANCE = 0
    const val SHOW_HOME = 1
  }

  override fun run() {
    when(stage) {
      SHOW_CHANCE -> {
        container.goHome()
      }

      else -> {
        container.goHome()
      }
    }
  }
}
