/*
 * Rx action that hides the daily log activity's change-date tooltip view.
 */
package app.dailylog

import android.view.View
import com.weldetra.android.ui.dailylog.DailyLogActivity
import rx.functions.Action0

class HideLoadingAction(
    private val activity: DailyLogActivity
) : Action0 {
  override fun call() {
    activity.binding.tooltipsChangeDateView.visibility = View.GONE
  }
}
