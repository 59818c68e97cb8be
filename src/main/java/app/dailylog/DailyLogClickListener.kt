/*
 * Routes taps on the daily-log screen's controls to the activity and its view model, with one
 * listener instance per control and the control chosen by index. Taps that need the selected date
 * or the in-period flag do nothing until those LiveData values exist. Taps that would leave the
 * current date while edits are pending go through a save prompt or a save/discard dialog first.
 */
package app.dailylog

import android.view.View
import com.weldetra.android.R
import com.weldetra.android.data.LogConstants
import com.weldetra.android.ui.dailylog.CustomizeLogActivity
import com.weldetra.android.ui.dailylog.DailyLogActivity
import com.weldetra.android.ui.dailylog.DailyLogViewModel
import com.weldetra.android.ui.medication.MedicationNonFtActivity
import com.weldetra.log.Blaster
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import timber.log.Timber

class DailyLogClickListener(@JvmField val activity: DailyLogActivity, @JvmField val index: Int)
    : View.OnClickListener {

    override fun onClick(v: View?) {
    when(index) {
      0 -> {
        // With no selected date yet, the tap is silently ignored.
        val simpleDate = activity.viewModel.selectedDate.value ?: return
        // Request code 101 lets the activity tell the medication result apart from the customize
        // screens, which use 100.
        activity.startActivityForResult(MedicationNonFtActivity.newIntent(activity, simpleDate,
            LogConstants.Source.LOG_PAGE, "log_page"), 101)
      }
      1 -> {
        // With unsaved edits the tap shows the save prompt (passing true) instead of going
        // straight to the meditation list.
        if (activity.viewModel.hasPendingChanges) {// save first
          activity.showSavePrompt(true)
        } else {
          activity.openPackageList("meditation log")
        }
      }
      2 -> {
        //save the pending change
        Blaster.e("button_click_log_page_daily_log_save", null)
        activity.viewModel.saveLog(DailyLogViewModel.ActionType.FINISH)
      }
      3 -> {
        Timber.d("DailyLogClick preDayBtn ")
        activity.shiftDate(false)
      }
      4 -> {
        Timber.d("DailyLogClick nextDayBtn Click")
        activity.shiftDate(true)
      }
      5 -> {
        activity.hideCalendar()
      }
      6 -> {
        val simpleDate = activity.viewModel.selectedDate.value ?: return
        // The discard dialog appears only when edits are pending and the calendar popup is not
        // already showing; otherwise the calendar opens directly. Save runs
        // DailyLogDialogClickListener index 0, and Discard runs index 1, which opens the calendar
        // without saving.
        if(activity.viewModel.hasPendingChanges && !activity.binding.calendarPopUpView.isShowing) {
          val alertBuilder = MaterialAlertDialogBuilder(activity, 0)
          val message = activity.getString(R.string.discard_changes,
              simpleDate.format("MMM d, yyyy"))
          alertBuilder.setMessage(message)
          alertBuilder.setPositiveButton(R.string.save, DailyLogDialogClickListener(activity, 0))
          alertBuilder.setNegativeButton(R.string.discard, DailyLogDialogClickListener(activity, 1))
          alertBuilder.show()
        } else {
          activity.showCalendar()
        }
      }
      7 -> {
        val simpleDate = activity.viewModel.selectedDate.value ?: return
        // Both the date and the in-period flag must be set, or the customize screen is not opened.
        val isInPeriod = activity.viewModel.periodDateLiveData.value ?: return
        Blaster.e("button_click_log_page_daily_log_custmoize", null)
        activity.startActivityForResult(
            CustomizeLogActivity.createIntent(
                activity, simpleDate, isInPeriod, false), 100)
      }
      else -> {
        // Same as index 7 except that the last createIntent argument is true; any index above 7
        // lands here.
        val simpleDate = activity.viewModel.selectedDate.value ?: return
        val isInPeriod = activity.viewModel.periodDateLiveData.value ?: return
        Blaster.e("button_click_log_page_daily_explore_more", null)
        activity.startActivityForResult(
            CustomizeLogActivity.createIntent(
                activity, simpleDate, isInPeriod, true), 100)
      }
    }
  }
}
