/*
 * Reacts to a dialog button by either saving the pending daily-log change or leaving without it.
 * The index fixed at construction picks which of the two happens, and openMeditation picks whether
 * leaving goes to the meditation package list or just closes the activity.
 */
package app.dailylog

import android.content.DialogInterface
import com.weldetra.android.ui.dailylog.DailyLogActivity
import com.weldetra.android.ui.dailylog.DailyLogViewModel
import com.weldetra.log.Blaster

class DailyLogBackClickListener(@JvmField val openMeditation: Boolean,
    @JvmField val activity: DailyLogActivity, @JvmField val index: Int)
    : DialogInterface.OnClickListener {

  override fun onClick(dialog: DialogInterface?, which: Int) {
    when (index) {
      // Index 0 does not navigate itself: it passes the follow-up to saveLog as an action type,
      // and the view model receives that choice with the save.
      0 -> {
        //save the pending change before back
        Blaster.e("button_click_dailylog_back", hashMapOf("save" to "1"))
        if (openMeditation) {
          //save the pending change and open Meditation
          activity.viewModel.saveLog(DailyLogViewModel.ActionType.OPEN_MEDITATION)
        } else {
          //save the pending change and finish
          activity.viewModel.saveLog(DailyLogViewModel.ActionType.FINISH)
        }
        activity.updateTutorialState(true)
      }
      else -> {
        // leave without saving
        Blaster.e("button_click_dailylog_back", hashMapOf("save" to "0"))
        if (openMeditation) {
          activity.openPackageList("meditation log")
        } else {
          activity.finish()
        }
        // The flag passed to updateTutorialState is true only on the save path and false whenever
        // the change is dropped.
        activity.updateTutorialState(false)
      }
    }
  }
}
