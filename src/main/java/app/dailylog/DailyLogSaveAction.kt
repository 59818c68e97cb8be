/*
 * Runs once a daily log save completes. It schedules a push and copies the changed weight and the
 * date into the view model's intent. It refreshes the pattern and chart managers and clears the
 * loading state. For today's date only, it records premium trigger dates and posts chart red-dot
 * events. Last, it publishes an ordered list of follow-up action types. Every decision reads the
 * same shared map, vm.pendingChanges, which holds the keys of the fields changed in this save.
 */
package app.dailylog

import com.weldetra.android.event.UpdateChartRedDotEvent
import com.weldetra.android.job.PushJob
import com.weldetra.android.roomdb.entity.DailyLog
import com.weldetra.android.trion.base.Train
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.dailylog.DailyLogViewModel
import com.weldetra.android.ui.dailylog.DailyLogViewModel.ActionType
import events.ChartEvents
import rx.functions.Action1

/**
 * finalLog supplies the weight put into the intent, statusChanged adds CHANGE_STATUS to the
 * result, and action is always appended last.
 */
class DailyLogSaveAction(
    private val date: SimpleDate,
    private val vm: DailyLogViewModel,
    private val finalLog: DailyLog,
    private val statusChanged: Boolean,
    private val action : ActionType
) : Action1<DailyLog> {
  /**
   * log must be non-null when today's changes include period_flow above 2 and period data is
   * loaded, because its date is read with a non-null assertion there.
   */
  override fun call(log: DailyLog?) {
    PushJob.scheduleNow()

    var isTodayLogged = false
    // isTodayLogged is true only when the saved date is today, and it gates the premium triggers
    // and every red-dot event below.
    if (date == SimpleDate.today()) {
      isTodayLogged = true
      if (vm.pendingChanges.containsKey("weight") && isTodayLogged) {
        vm.intent.putExtra("keyWeight",
            finalLog.weight)
      }
    }
    // Any pending change marks period data for refresh and puts the saved date into the intent.
    if (!vm.pendingChanges.isEmpty()) {
      vm.periodManager.setRefreshNeeded(true)
      vm.intent.putExtra("date", date)
    }
    vm.patternManager.refresh()
    vm.chartDataManager.refresh()
    vm.loadingState.setValue(false)
    // Holds at most one chart type, then CHANGE_STATUS, then action; for example, a temperature
    // change with a status change gives [BBT_CHART, CHANGE_STATUS, action].
    val types = ArrayList<ActionType>()
    if (isTodayLogged && !vm.pendingChanges.isEmpty()) {
      // record today's date for the premium triggers of the logged features
      if (vm.pendingChanges.containsKey("temperature")) {
        // Each trigger date is passed with the user's creation date, so the prefs decide whether
        // enough time has passed to record it.
        vm.localUserPrefs.addDateIfIntervalPassed("premium_trigger_last_view_bbt_date", SimpleDate.today(),
            vm.userPrefs.createdDate)
      }
      if (vm.pendingChanges.containsKey("cervical_mucus")) {
        vm.localUserPrefs.addDateIfIntervalPassed("premium_trigger_last_view_cm_date", SimpleDate.today(),
            vm.userPrefs.createdDate)
      }
      if (vm.pendingChanges.containsKey("physical_symptom")) {
        vm.localUserPrefs.addDateIfIntervalPassed("premium_trigger_last_view_symptom_date",
            SimpleDate.today(), vm.userPrefs.createdDate)
      }
      if (vm.pendingChanges.containsKey("period_flow")) {
        // The stored value must be an Int or this cast throws; a flow of 3 on a date not after the
        // cycle start adds EDIT_PERIOD, while a later date adds nothing.
        val flow = vm.pendingChanges["period_flow"] as Int
        val flowAndDate = vm.periodData.getValue()
        if (flowAndDate != null && flow > 2) {
          val pd = flowAndDate.periodData
          val thisDate = log!!.date
          val start = pd.getCycleStartDate()
          if (start != null && !thisDate.isAfter(start)) {
            types.add(ActionType.EDIT_PERIOD)
          }
        }
      }
      if (vm.pendingChanges.containsKey("intercourse")
          || vm.pendingChanges.containsKey("cervical_mucus")
          || vm.pendingChanges.containsKey("cervical")) {
        ChartEvents.postChartRedDotEvent(3, true, Train.getInstance())
      }
      if (vm.pendingChanges.containsKey("temperature")) {
        // A temperature change posts two events: an UpdateChartRedDotEvent and a chart red-dot
        // event with a different number.
        Train.getInstance().post(UpdateChartRedDotEvent(3, true))
        ChartEvents.postChartRedDotEvent(4, true, Train.getInstance())
      }
      if (vm.pendingChanges.containsKey("ovulation_test")) {
        ChartEvents.postChartRedDotEvent(5, true, Train.getInstance())
      }
      if (vm.pendingChanges.containsKey("emotional_symptom_1")
          || vm.pendingChanges.containsKey("emotional_symptom_2")
          || vm.pendingChanges.containsKey("physical_symptom_1")
          || vm.pendingChanges.containsKey("physical_symptom_2")) {
        ChartEvents.postChartRedDotEvent(6, true, Train.getInstance())
      }
    }
    if (!vm.pendingChanges.isEmpty()) {
      // Temperature takes precedence over ovulation_test, and any other change falls through to
      // the daily chart.
      if (vm.pendingChanges.containsKey("temperature")) {
        types.add(ActionType.BBT_CHART)
      } else if (vm.pendingChanges.containsKey("ovulation_test")) {
        types.add(ActionType.OPK_CHART)
      } else {
        // Show the daily chart for today
        val chartDate = SimpleDate.today().toString()
        if ("" != chartDate) {
          types.add(ActionType.DAILY_CHART)
          vm.localUserPrefs.setShowDailyChartPopup(SimpleDate.today())
        } else {
          vm.localUserPrefs.remove("show_daily_chart_popup")
        }
      }
    }
    if (statusChanged) {
      types.add(ActionType.CHANGE_STATUS)
    }
    types.add(action)
    vm.actionTypes.setValue(types)
  }
}
