/*
 * Maps OPK reading levels to display statuses and folds stored OPK readings into daily logs.
 * mergeOpkLogs keeps the strongest reading per day and attaches it to that day's daily log, or to
 * a new empty one. applyOpkLog writes the reading into the log's ovulationTest value as an
 * OTHER-brand yes or no.
 */
package com.weldetra.android.ui.opk

import com.weldetra.android.R
import com.weldetra.android.prefs.UserPrefs
import com.weldetra.android.roomdb.OpkLogRepository
import com.weldetra.android.roomdb.entity.DailyLog
import com.weldetra.android.roomdb.entity.OpkLog
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.dailylog.OvulationInput

import java.util.Collections

import sorting.ProductSorter

class OpkConstants {
  enum class Result(val labelRes: Int, val descriptionRes: Int) {
    NEG(R.string.neg, R.string.negative),
    POS(R.string.pos, R.string.positive),
    PEAK(R.string.daily_log_ovulation_test_result_peak,
        R.string.daily_log_ovulation_test_result_peak)
  }

  class Status(val level: Int, val result: Result)

  companion object {
    /**
     * Indexed by OpkLog.level: level 0 maps to the first entry and level 9 to PEAK.
     */
    val statuses = listOf(
        Status(-1, Result.NEG),
        Status(0x0aff538d, Result.NEG),
        Status(0x11ff538d, Result.NEG),
        Status(0x26ff538d, Result.NEG),
        Status(0x3aff538d, Result.NEG),
        Status(0x4cff538d, Result.NEG),
        Status(0x66ff538d, Result.NEG),
        Status(-0x6600ac73, Result.NEG),
        Status(-0xac73, Result.POS),
        Status(-0x24bc8a, Result.PEAK))

    fun statusFor(opkLog: OpkLog): Status {
      // Levels outside the list are clamped, so -3 gives the first entry and 15 gives PEAK.
      return if (opkLog.level < 0) statuses[0] else if (opkLog.level >= statuses.size) statuses.last() else statuses[opkLog.level]
    }

    fun mergeOpkLogs(dailyLogs: List<DailyLog>, repository: OpkLogRepository, userPrefs: UserPrefs): List<DailyLog> {
      val opkLogs = repository.dao.getAll()
      val strongOpkLogs = LinkedHashMap<SimpleDate, OpkLog>()
      for (opkLog in opkLogs) {
        val date = SimpleDate.fromEpochSeconds(opkLog.time)
        // Only the highest level per day is kept; on equal levels the first reading stays, because
        // the comparison is strict.
        if (strongOpkLogs.containsKey(date)) {
          if (strongOpkLogs[date]!!.level < opkLog.level) {
            strongOpkLogs[date] = opkLog
          }
        } else {
          strongOpkLogs[date] = opkLog
        }
      }

      val logMap = HashMap<SimpleDate, DailyLog>()
      for (log in dailyLogs) {
        logMap[log.date] = log
      }
      val userId = userPrefs.id.toLong()
      for (date in strongOpkLogs.keys) {
        if (logMap.containsKey(date)) {
          val log = logMap[date]
          applyOpkLog(log!!, strongOpkLogs[date]!!)
        } else {
          // A day with a reading but no daily log gets a new empty log for this user.
          val log = DailyLog.createEmptyLog(date, userId)
          applyOpkLog(log, strongOpkLogs[date]!!)
          logMap[date] = log
        }
      }

      val mergeLogs = ArrayList<DailyLog>()
      mergeLogs.addAll(logMap.values)
      Collections.sort(mergeLogs, ProductSorter.comparator)
      return mergeLogs
    }

    fun applyOpkLog(log: DailyLog, opkLog: OpkLog) {
      val opkResult = OvulationInput.TestResult.YES
      val testResult = if (OvulationInput.OvulationTestBrand.fromValue(log.ovulationTest) == null) null else OvulationInput.TestResult.fromValue(log.ovulationTest)
      // Level 8 and above counts as positive, so level 9 yields YES and level 7 yields NO.
      val opkPositive = opkLog.level >= 8
      val testResult2 = if (opkPositive) opkResult else OvulationInput.TestResult.NO
      // The log is rewritten when it has no recognised brand or result, or when a positive reading
      // meets a result other than YES; a negative reading never replaces an existing result.
      if (testResult == null || testResult != opkResult && opkPositive) {
        log.ovulationTest = OvulationInput.OvulationTestBrand.OTHER.value + testResult2.value
      }
    }
  }
}
