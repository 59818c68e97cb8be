/*
 * Observes LiveData for two screens, with state choosing how the container and the value are cast.
 * HOME_CIRCLE passes period data to the recap view model. Any other state drives the onboarding
 * prediction activity: it shows the predicted fertility text, then schedules a runnable that goes
 * home. A container or value of the wrong type throws ClassCastException.
 */
package com.weldetra.android.ui.signup

import android.os.Handler
import androidx.lifecycle.Observer
import com.weldetra.android.R
import com.weldetra.android.model.PeriodManager
import com.weldetra.android.prefs.UserPrefs
import com.weldetra.android.ui.home.recap.PredictRecapViewModel
import android.view.View

class PredictionObserver(
  private val container: Any,
  private val state: Int
) : Observer<Any?> {
  companion object {
    const val DELAY = 500L
    const val SHOWING_TEXT_DURATION = 3000L
    const val HOME_CIRCLE = 0
    const val NTTC_CIRCLE = 1
  }

  override fun onChanged(any: Any?) {
    when(state) {
      HOME_CIRCLE -> {
        val dataModel = container as PredictRecapViewModel

        (any as PeriodManager.PeriodRelatedData?)?.let {
          dataModel.updateRecapCards(it)
        }
      }

      else -> {
        val activity = container as OnboardingPredictionActivity
        val info = any as PredictRecapViewModel.TodayChanceCardInfo?

        val userPrefs = UserPrefs.getInstance(activity)
        if (info != null && !userPrefs.isMale) {
          val context = activity
          // When the first big text is the need-period-data string, no prediction is shown and the
          // screen goes home after 500 ms.
          if(info.circleBigText[0] == context.getString(R.string.home_circle_need_period_data)) {
            activity.binding.homeBigCycle.circleBg.postDelayed(
              PredictionStepRunnable(activity, PredictionStepRunnable.SHOW_CHANCE),
              DELAY
            )
          } else {
            activity.binding.homeBigCycle.circleBg.setColor(info.color, info.bigCircleRes)
            activity.binding.homeBigCycle.chanceText.visibility = View.GONE
            activity.textFlipperAdapter.setTextSize(42f)
            activity.textFlipperAdapter.setItems(arrayOf(
              "Calculating your fertility",
              "${info.circleBigText[0]}\n${info.circleSmallText}"
            ))
            activity.binding.homeBigCycle.chanceFlipper.startFlipping()
            val userName = userPrefs.firstName
            // An appPurpose of 0 picks the TTC status text; any other value picks the non-TTC one.
            if(userPrefs.appPurpose == 0) {
              activity.binding.predictionStatusText.text = activity.resources.getString(R.string.status_desc_ttc, userName)
            } else {
              activity.binding.predictionStatusText.text = activity.resources.getString(R.string.status_desc_non_ttc, userName)
            }
            // The Handler uses the calling thread's looper, here the main thread that LiveData
            // delivers on, and goes home after the text has shown for 3 seconds.
            Handler().postDelayed(PredictionStepRunnable(activity, PredictionStepRunnable.SHOW_HOME), SHOWING_TEXT_DURATION)
          }
        } else {
          // A null value or a male user skips the prediction display and goes home at once.
          activity.goHome()
        }
      }
    }
  }
}
