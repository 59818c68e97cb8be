package com.weldetra.android.ui.home.bottomsheetlog

import com.google.common.collect.Range
import com.weldetra.android.model.PeriodManager
import com.weldetra.android.prefs.WholeLifePrefs
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.home.bottomsheetlog.BottomSheetLogActivity.BottomSheetType

/**
 * Where a day falls in the user's cycle, as the home bottom sheet log sees it.
 */
enum class CycleStatusItem {
  /** No cycle and no period yet, so nothing can be told about the day. */
  NOT_ENOUGH,
  /** A predicted period day that has not been logged as a period yet. */
  PERIOD_NOT_CONFIRMED,
  /** A logged period day. */
  IN_PERIOD,
  /** A day of the fertile window. */
  IN_FERTILE,
  /** One of the days just before the next period. */
  IN_PMS,
  /** Any other day. */
  OTHER
}

object CycleStatusCalculator {

  /** The days before the next period that count as PMS days. */
  private const val PMS_WINDOW_SIZE = 7

  /** The status of [date]. */
  data class CycleStatus(val cycleStatus: CycleStatusItem, val date: SimpleDate)

  /**
   * Checks in order: missing data, an unlogged period day, a logged period day, the fertile
   * window, then the PMS window before the next period.
   */
  @JvmStatic
  @JvmOverloads
  fun getCycleStatus(
      periodData: PeriodManager.PeriodRelatedData,
      date: SimpleDate = SimpleDate.now()
  ): CycleStatus {
    val periodRanges = periodData.getPeriodRangeSet()
    val status = when {
      periodData.currentCycle == null && periodRanges.isEmpty -> CycleStatusItem.NOT_ENOUGH
      periodData.isPeriodDay(date) && !periodData.isLoggedPeriodDate(date) ->
        CycleStatusItem.PERIOD_NOT_CONFIRMED
      periodData.isPeriodDay(date) -> CycleStatusItem.IN_PERIOD
      periodData.isFertileDate(date, true) -> CycleStatusItem.IN_FERTILE
      else -> {
        // The first period that starts after the day; with none, the day is no PMS day.
        periodRanges.remove(Range.atMost(date))
        val nextPeriod = if (periodRanges.isEmpty) null else periodRanges.span().lowerEndpoint()
        val daysUntilNextPeriod = nextPeriod?.daysSince(date) ?: 0
        if (daysUntilNextPeriod in 1..PMS_WINDOW_SIZE) {
          CycleStatusItem.IN_PMS
        } else {
          CycleStatusItem.OTHER
        }
      }
    }
    return CycleStatus(status, date)
  }
}

/**
 * The sheet shown for a cycle status. An unlogged period day asks to confirm the period unless
 * the user chose "ask me later" for a day after this one. Every sheet type is offered to
 * cycle-tracking and other users alike: isCycleTracking picks the content inside the fertile
 * sheet (BottomSheetLogPage), not the type.
 */
fun getBottomSheetTypeFromCycleStatus(
    status: CycleStatusCalculator.CycleStatus,
    wholeLifePrefs: WholeLifePrefs,
    isCycleTracking: Boolean
): BottomSheetType = when (status.cycleStatus) {
  CycleStatusItem.PERIOD_NOT_CONFIRMED -> {
    val askMeLaterDate = SimpleDate.parse(wholeLifePrefs.getString2("ask_me_late_date", ""))
    if (askMeLaterDate != null && askMeLaterDate.isAfter(status.date)) {
      BottomSheetType.UNKNOWN
    } else {
      BottomSheetType.CONFIRM_PERIOD
    }
  }
  CycleStatusItem.IN_PERIOD -> BottomSheetType.LOG_IN_PERIOD
  CycleStatusItem.IN_FERTILE -> BottomSheetType.LOG_IN_FERTILE
  CycleStatusItem.IN_PMS -> BottomSheetType.PMS
  else -> BottomSheetType.UNKNOWN
}
