/*
 * Turns LiveData emissions into updates of the daily-log screen. One Observer<Any> class serves
 * several streams, and the index fixed at construction tells which value it receives: a selected
 * date, an in-period flag, a daily log, log prefs, a loading flag, or a list of actions. Each
 * branch casts the untyped value to its expected type and ignores null. For a new log, every bound
 * input section is handed the log together with the view model's pending changes.
 */
package app.dailylog

import android.view.View
import androidx.lifecycle.Observer
import com.weldetra.android.roomdb.entity.DailyLog
import com.weldetra.android.prefs.LogPrefs
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.dailylog.DailyLogActivity

class DailyLogObserver(@JvmField val activity: DailyLogActivity, @JvmField val index: Int)
    : Observer<Any> {

  override fun onChanged(t: Any) {
    when (index) {
      0 -> {
        // The nullable cast lets a null emission skip the branch, but a value of another type
        // would throw ClassCastException.
        val date = t as SimpleDate?
        if (date != null) {
          // update the title
          activity.binding.titleTextView.text = date.formatForUi(activity)
          // Every non-null date updates the title and also closes the calendar popup.
          activity.hideCalendar()
        }
      }
      1 -> {
        val inPeriod = t as Boolean?
        val spotBinding = activity.binding.spotBinding
        // The spot section may not be bound, so both it and the flag must be non-null before the
        // input is told.
        if (spotBinding != null && inPeriod != null) {
          spotBinding.spotInput.setInPeriod(inPeriod)
        }
      }
      2 -> {
        val log = t as DailyLog?
        if (log != null) {
          // dailylog to ui
          val pendingDailyLogs = activity.viewModel.pendingChanges
          // Inside run the section bindings are in scope; a section that is not bound passes a
          // null input to notifyDataUpdateListener.
          activity.binding.run {
            activity.notifyDataUpdateListener(sexBinding?.sexInput, log, pendingDailyLogs)
            activity.notifyDataUpdateListener(bbtBinding?.temperatureInput, log, pendingDailyLogs)
            activity.notifyDataUpdateListener(cmBinding?.cmInput, log, pendingDailyLogs)
            activity.notifyDataUpdateListener(stressBinding?.stressInput, log, pendingDailyLogs)
            activity.notifyDataUpdateListener(weightBinding?.weightInput, log, pendingDailyLogs)
            activity.notifyDataUpdateListener(smokeBinding?.smokeInput, log, pendingDailyLogs)
            activity.notifyDataUpdateListener(alcoholBinding?.alcoholInput, log, pendingDailyLogs)
            activity.notifyDataUpdateListener(ovulationTestBinding?.ovulationInput, log, pendingDailyLogs)
            activity.notifyDataUpdateListener(pregnancyTestBinding?.pregnancyTestInput, log,
                pendingDailyLogs)
            activity.notifyDataUpdateListener(cpBinding?.cervicalInput, log, pendingDailyLogs)
            activity.notifyDataUpdateListener(spotBinding?.spotInput, log, pendingDailyLogs)
            activity.notifyDataUpdateListener(exerciseBinding?.exerciseInput, log, pendingDailyLogs)
            activity.notifyDataUpdateListener(sleepBinding?.sleepInput, log, pendingDailyLogs)
            activity.notifyDataUpdateListener(moodBinding?.emotionInput, log, pendingDailyLogs)
            activity.notifyDataUpdateListener(symptomBinding?.symptomInput, log, pendingDailyLogs)
            activity.notifyDataUpdateListener(masturbationBinding?.masturbationInput, log,
                pendingDailyLogs)
            activity.notifyDataUpdateListener(erectionBinding?.erectionTroubleInput, log, pendingDailyLogs)
            activity.notifyDataUpdateListener(feverBinding?.feverInput, log, pendingDailyLogs)
            activity.notifyDataUpdateListener(heatSourceBinding?.heatSourcesInput, log, pendingDailyLogs)
            activity.notifyDataUpdateListener(inseminationBinding?.inseminationInput, log, pendingDailyLogs)
            // Meditation and notes are filled straight from the log and are not given the pending
            // changes.
            meditationBinding?.let {
              it.meditationTitle.text = DailyLog.getMeditationDurationString(log.meditation,
                  activity.resources)
            }
            noteBinding?.notesView?.setNotes(log.notes)
          }
        }
      }
      3 -> {
        val prefs = t as LogPrefs?
        if (prefs != null) {
          val favorites = prefs.favoriteLogItems
          activity.reorderLogItems(prefs)
        }
      }
      4 -> {
        val loading = t as Boolean?
        if (loading != null && loading) {
          activity.binding.loadingView.visibility = View.VISIBLE
        } else {
          activity.binding.loadingView.visibility = View.GONE
        }
      }
      else -> {
        // Any index outside 0 to 4 expects a list here, whose elements are passed to handleActions
        // without any type check.
        val list = t as List<*>?
        if (list != null) {
          activity.handleActions(list)
        }
      }
    }
  }
}
