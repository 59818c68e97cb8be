/*
 * Splits a daily log save into two phases around the save itself. prepareLogSave validates the
 * changed fields, and only when all of them pass does it record the edit for syncing and post UI
 * events; a false result tells the caller to abort. afterLogSaved then schedules a push, drops
 * cached cycle and chart data, and posts per-field events and preference updates. Both phases read
 * the same changedMap of field keys to new values, together with the DailyLog being saved.
 */
package com.weldetra.android.utils

import android.content.Context
import android.util.Pair
import android.widget.Toast
import app.chart.compose.ComposeLayoutHelper
import com.weldetra.android.R
import com.weldetra.android.event.CheckHomePopupEvent
import com.weldetra.android.event.LogSaveEvent
import com.weldetra.android.event.PregnancyTestLoggedEvent
import com.weldetra.android.event.ResetBrandEvent
import com.weldetra.android.event.UpdateChartRedDotEvent
import com.weldetra.android.job.PushJob
import com.weldetra.android.model.ChartDataManager
import com.weldetra.android.model.LogStatusManager
import com.weldetra.android.model.PatternManager
import com.weldetra.android.model.PeriodManager
import com.weldetra.android.prefs.LocalUserPrefs
import com.weldetra.android.prefs.UserPrefs
import com.weldetra.android.prefs.WholeLifePrefs
import com.weldetra.android.prime.utils.TimeUtil
import com.weldetra.android.roomdb.entity.DailyLog
import com.weldetra.android.sync.Pusher
import com.weldetra.android.trion.base.Train
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.dailylog.OvulationInput
import com.weldetra.android.ui.dailylog.PregnancyTestInput
import com.weldetra.android.ui.dailylog.TemperatureInput
import com.weldetra.android.ui.dailylog.WeightInput
import com.weldetra.android.ui.home.smart.EventAutoScrollSMTCard

object LogSaveRelatedWork {

  /**
   * Same as calling prepareLogSave with its default argument, so the auto-scroll card event is
   * always posted.
   */
  fun prepareLogSaveDefault(context: Context,
                            pusher: Pusher,
                            logStatusManager: LogStatusManager?,
                            changedMap: MutableMap<String, Any>,
                            creatingDailyLog: DailyLog): Boolean =
    prepareLogSave(context, pusher, logStatusManager, changedMap, creatingDailyLog, true)

  /**
   * The checks run in order, and the first failure returns false before any preference, sync or
   * event side effect. Callers must store Float values under temperature and weight and Int values
   * under the test keys, or the casts throw.
   */
  fun prepareLogSave(context: Context,
                     pusher: Pusher,
                     logStatusManager: LogStatusManager?,
                     changedMap: MutableMap<String, Any>,
                     creatingDailyLog: DailyLog,
                     triggerEventAutoScrollSMTCard: Boolean = true): Boolean {
    // Adding from_mfp_flag before storeModifiedData puts that key into the set the pusher records.
    if (changedMap.containsKey("weight") && creatingDailyLog.isWeightFromMFP) {
      changedMap["from_mfp_flag"] = 0
    }

    // validation
    if (changedMap.containsKey("temperature") &&
        !TemperatureInput.validateTemperature(
          context,
          changedMap["temperature"] as Float)) return false

    // validation
    if (changedMap.containsKey("weight") &&
        !WeightInput.validateWeight(
          context,
          changedMap["weight"] as Float)) return false

    // validation
    if (changedMap.containsKey("ovulation_test")) {
      val selectedValue = changedMap["ovulation_test"] as Int
      val testKitBrand = OvulationInput.OvulationTestBrand.fromCode(selectedValue)
      // The result code is looked up only when the brand code resolves, so an unknown brand passes
      // this check.
      val testResult = if (testKitBrand == null) null else OvulationInput.TestResult.fromCode(selectedValue)
      if (testKitBrand != null && testResult == null ) {

        Toast.makeText(context, R.string.daily_log_test_invalid_brand, Toast.LENGTH_LONG)
          .show()
        Train.getInstance().post(ResetBrandEvent())
        return false
      }
    }

    // validation
    if (changedMap.containsKey("pregnancy_test")) {
      val selectedValue = changedMap["pregnancy_test"] as Int
      val testKitBrand = PregnancyTestInput.TestKitBrand.fromCode(selectedValue)
      val testResult = if (testKitBrand == null) null else PregnancyTestInput.TestResult.fromCode(selectedValue)
      if (testKitBrand != null && testResult == null) {
        // Brand selected but result not selected. Not allowed.
        Toast.makeText(context, R.string.daily_log_test_invalid_brand, Toast.LENGTH_LONG)
          .show()
        Train.getInstance().post(ResetBrandEvent())
        return false
      }
    }

    // reset download insight dialog popup window up time
    val localUserPrefs = LocalUserPrefs(context)
    localUserPrefs.setInsightPopupWindowOpen(TimeUtil.currentTimeSeconds())

    // Runs only after every check has passed, so rejected edits are never recorded here.
    pusher.storeModifiedData(changedMap.keys, creatingDailyLog.date.toString())

    if (changedMap.containsKey("ovulation_test") &&
        logStatusManager != null) {
      val selectedValue = changedMap["ovulation_test"] as Int
      // Only the last decimal digit is checked: 23 gives 3 and 21 gives 1, and both update
      // dateStatus, while 22 gives 2 and leaves it unchanged.
      val testResult = selectedValue % 10

      if (testResult == 3 || testResult == 1) {
        logStatusManager.dateStatus = Pair.create(creatingDailyLog.date, testResult)
      }

    }
    // Only trigger EventAutoScrollSMTCard if triggerEventAutoScrollSMTCard is true
    if (triggerEventAutoScrollSMTCard) {
      Train.getInstance().post(EventAutoScrollSMTCard())
    }
    return true
  }

  /**
   * Schedules an immediate push, flags period data for refresh, invalidates patterns and clears
   * chart data (skipping null managers), then posts LogSaveEvent followed by events for each
   * changed field.
   */
  fun afterLogSaved(context: Context, patternMgr: PatternManager?, chartDataManager: ChartDataManager?,
                    changedMap: MutableMap<String, Any>,
                    creatingDailyLog: DailyLog) {
    val sPrefs = LocalUserPrefs(context)
    val userPrefs = UserPrefs.from(context)
    PushJob.scheduleNow()

    PeriodManager.setRefreshNeeded(true)
    patternMgr?.invalidate()
    chartDataManager?.clear()

    Train.getInstance().post(LogSaveEvent())
    if (changedMap.containsKey("intercourse") ||
        changedMap.containsKey("cervical_mucus") ||
        changedMap.containsKey("cervical")) {
      // Any one of intercourse, cervical_mucus or cervical posts a single red dot event with id 3.
      ComposeLayoutHelper.postChartRedDotEvent(3, true, Train.getInstance())
    }

    if (changedMap.containsKey("temperature")) {
      Train.getInstance().post(UpdateChartRedDotEvent(3, true))
      ComposeLayoutHelper.postChartRedDotEvent(4, true, Train.getInstance())
    }

    if (changedMap.containsKey("ovulation_test")) {
      ComposeLayoutHelper.postChartRedDotEvent(5, true, Train.getInstance())
    }
    if (changedMap.containsKey("pregnancy_test")) {
      val selectedValue = changedMap["pregnancy_test"] as Int
      var isPositive: Boolean = false
      val wholePrefs = WholeLifePrefs(context)
      // A save on the same day as the stored start-of-day seconds with value 0 clears the stored
      // time to -1 and posts false. A later day stores that day and posts whether the last digit
      // is 1 (11 gives true, 12 gives false). An earlier day, or the same day with a non-zero
      // value, posts true.
      if (wholePrefs.pregnancyTestLoggedTime == creatingDailyLog.date.startOfDayEpochSeconds() &&
          selectedValue == 0) {
        wholePrefs.pregnancyTestLoggedTime = -1L
      } else if (creatingDailyLog.date.startOfDayEpochSeconds() > wholePrefs.pregnancyTestLoggedTime) {
        wholePrefs.pregnancyTestLoggedTime = creatingDailyLog.date.startOfDayEpochSeconds()
        isPositive = selectedValue % 10 == 1
      } else {
        isPositive = true
      }
      Train.getInstance().post(PregnancyTestLoggedEvent(isPositive))
    }

    // Passes the key, today and the account's created date to addDateIfIntervalPassed, then posts
    // CheckHomePopupEvent whenever cervical_mucus changed.
    if (changedMap.isNotEmpty() && changedMap.containsKey("cervical_mucus")) {
      sPrefs.addDateIfIntervalPassed(
        "premium_trigger_last_view_cm_date", SimpleDate.now(),
        userPrefs.createdDate
      )
      Train.getInstance().post(CheckHomePopupEvent())
    }

    // A save that does not change the ovulation test sets the daily chart popup for today and a
    // ban timestamp 60 × 1000 ms ahead of now. The red dot branch runs only when today's date
    // string is empty.
    if (changedMap.isNotEmpty() && !changedMap.containsKey("ovulation_test")) {
      val logDate = SimpleDate.now().toString()
      if (logDate != "") {
        val todayDate = SimpleDate.now()
        sPrefs.setShowDailyChartPopup(todayDate)
        sPrefs.putLong("ban_for_daily_chart_popup", System.currentTimeMillis() + 60L * 1000L)
      } else {
        sPrefs.markShowDailyChartRedDot()
      }
    }
  }
}
