/*
 * Turns a date, user settings, pregnancy state and period data into what the home status circle
 * shows: a status, its colour and drawable, circle text and two caption lines. buildStatusInfo
 * picks the status through an ordered chain of checks, so a later check only applies when every
 * earlier one fails. It then blanks texts when prediction is off, may add a cycle-phase label, and
 * looks the circle style up in statusCircles. buildCircleTexts and fertileLabel produce the
 * fertility label for period, fertile and some normal days.
 */
package com.weldetra.android.ui.home

import android.content.Context
import com.weldetra.android.R
import com.weldetra.android.model.PeriodManager
import com.weldetra.android.prefs.UserPrefs
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.cycleanalysis.CycleSummary
import com.weldetra.android.ui.pregnant.PregnantStatusManager
import java.math.RoundingMode
import java.text.DecimalFormat

/**
 * Helper object for building prediction status information
 */
object PredictionStatusHelper {
  /**
   * Each value is keyed in statusCircles to a colour and drawable pair.
   */
  enum class PredictionStatus {
    STATE_NORMAL,
    STATE_SINGLE_MALE,
    STATE_PREGNANT,
    STATE_NO_PERIOD,
    STATE_LATE,
    STATE_PERIOD,
    STATE_PREDICTED_FIRST_DAY,
    STATE_FERTILE
  }

  /**
   * One optional decimal place with halves rounded up, so 12.25 formats as "12.3" and 12.0 as
   * "12".
   */
  val percentFormat = DecimalFormat("0.#").apply {
    roundingMode = RoundingMode.HALF_UP
  }

  // Status circle configurations
  val defaultCircle = Pair(0xFF5B62D2.toInt(), R.drawable.big_circle_purple)
  private val greenCircle = Pair(0xFF1EC493.toInt(), R.drawable.big_circle_green)
  private val pinkCircle = Pair(0xFFEA4C89.toInt(), R.drawable.big_circle_pink)
  private val yellowCircle = Pair(0xFFF5A623.toInt(), R.drawable.big_circle_yellow)
  private val greyCircle = Pair(0xFF788CB2.toInt(), R.drawable.big_circle_grey)

  /**
   * All eight statuses have an entry here; a status added without one falls back to defaultCircle
   * in buildStatusInfo.
   */
  val statusCircles = mapOf(
    PredictionStatus.STATE_NORMAL to defaultCircle,
    PredictionStatus.STATE_SINGLE_MALE to defaultCircle,
    PredictionStatus.STATE_PREGNANT to yellowCircle,
    PredictionStatus.STATE_NO_PERIOD to defaultCircle,
    PredictionStatus.STATE_LATE to greyCircle,
    PredictionStatus.STATE_PREDICTED_FIRST_DAY to pinkCircle,
    PredictionStatus.STATE_PERIOD to pinkCircle,
    PredictionStatus.STATE_FERTILE to greenCircle
  )

  // Gradient colors
  val primaryColors = listOf(0xFF8572FA.toInt(), 0xFF9FB3FB.toInt())
  val secondaryColors = listOf(0xFF677FFF.toInt(), 0xFF73F9E9.toInt())
  val tertiaryColors = listOf(0xFF918EFF.toInt(), 0xFFFD99FF.toInt())
  /**
   * These reuse the same list instances as tertiaryColors and primaryColors.
   */
  val quaternaryColors = tertiaryColors
  val quinaryColors = primaryColors

  /**
   * Comprehensive information about a prediction status
   */
  class PredictionStatusInfo(
    date: SimpleDate,
    val status: PredictionStatus,
    val canPredict: Boolean,
    val pregnancyDay: Int,
    val ovulationDay: Int,
    val circleColor: Int,
    val circleIcon: Int,
    val circleTexts: Array<String>,
    val primaryText: String,
    val secondaryText: String
  ) {
    /** Days left to the due date, 280 days after the pregnancy range starts. */
    val distanceToDueDate: Int
      get() = 280 - pregnancyDay

    /** The day of the period the date falls on: ovulationDay counts from the start of the period range. */
    val periodDays: Int
      get() = ovulationDay
  }

  /**
   * Builds comprehensive status information for a given date
   */
  fun buildStatusInfo(
    context: Context,
    date: SimpleDate,
    userPrefs: UserPrefs,
    pregnantStatusManager: PregnantStatusManager,
    periodData: PeriodManager.PeriodRelatedData
  ): PredictionStatusInfo {
    // The negation of canPredict is passed to isFertileDate, and it also gates the follicular or
    // luteal label below.
    val canPredict = !userPrefs.isOtherPurpose
    // Yields null when no range in periodRange contains the date.
    val ovulationDate = periodData.periodRange.rangeContaining(date)
    // Counts from 1: the first day of the containing range gives 1 and the third day gives 3; with
    // no containing range it is -1.
    val ovulationDay = ovulationDate?.let { date.daysSince(it.lowerEndpoint()) + 1 } ?: -1
    // Any value of zero or more selects the pregnant status below.
    val pregnancyDay = pregnantStatusManager.daysSinceRangeStart(date)
    val daysDelayed = periodData.getCycleDay(date)

    // Initialize with default values
    var primaryText = if (userPrefs.appPurpose == 3) {
      context.getString(R.string.home_risk_of_pregnancy_text)
    } else {
      context.getString(R.string.home_chance_of_pregnancy_text)
    }
    var secondaryText = ""
    // The compiler requires every branch of the when below to assign both status and circleTexts.
    var status: PredictionStatus
    var circleTexts: Array<String>

    // Filter cycle summaries for pregnancy
    val summaries = CycleSummary.filterBeforePregnancy(
      CycleSummary.buildSummaries(
        pregnantStatusManager,
        periodData,
        userPrefs.isPredictionOn,
        userPrefs.isOtherPurpose
      ),
      pregnantStatusManager
    )

    // Determine status based on various conditions
    when {
      // This check comes first, so it wins even when pregnancy or period data would match a later
      // branch.
      userPrefs.isPrimary && userPrefs.isMale -> {
        status = PredictionStatus.STATE_SINGLE_MALE
        primaryText = ""
        circleTexts = arrayOf(context.getString(R.string.home_circle_no_data))
      }
      
      pregnancyDay >= 0 -> {
        status = PredictionStatus.STATE_PREGNANT
        primaryText = ""
        circleTexts = arrayOf(context.getString(R.string.home_circle_pregnant))
      }
      
      // The summaries are used only for this emptiness test.
      periodData.periodRange.isEmpty() || summaries.isEmpty() -> {
        primaryText = ""
        status = PredictionStatus.STATE_NO_PERIOD
        circleTexts = arrayOf(context.getString(R.string.home_circle_need_period_data))
      }
      
      // Only today or earlier can be late; later dates fall through to the period and fertile
      // checks. With daysDelayed 3, the string receives 2.
      daysDelayed >= 0 && !date.isAfter(SimpleDate.now()) -> {
        primaryText = context.getString(R.string.period_late_for_days, daysDelayed - 1)
        status = PredictionStatus.STATE_LATE
        circleTexts = arrayOf(context.getString(R.string.period_late))
      }
      
      periodData.isPeriodDay(date) -> {
        // The first day of a period range that is not a logged period date is shown as predicted;
        // ovulationDay is -1 when the date lies in no range, so that case never matches here.
        if (ovulationDay == 1 && !periodData.periodDates.contains(date)) {
          primaryText = context.getString(R.string.predicted_day)
          status = PredictionStatus.STATE_PREDICTED_FIRST_DAY
          circleTexts = arrayOf(context.getString(R.string.predicted_first_period_day))
        } else {
          status = PredictionStatus.STATE_PERIOD
          circleTexts = buildCircleTexts(context, periodData, date, false, -1)
        }
      }
      
      periodData.isFertileDate(date, !canPredict) -> {
        status = PredictionStatus.STATE_FERTILE
        // checkNotNull throws if no cycle covers the date. The day count is ovulation minus date,
        // so ovulation two days ahead passes 2, which fertileLabel reports as high.
        circleTexts = buildCircleTexts(
          context, 
          periodData, 
          date, 
          true, 
          checkNotNull(periodData.getCycleForDate(date)).getOV().daysSince(date)
        )
      }
      
      else -> {
        status = PredictionStatus.STATE_NORMAL
        // With prediction allowed the circle reads low risk; otherwise it shows the low fertility
        // label, since isFertile is false.
        circleTexts = if (canPredict) {
          arrayOf(context.getString(R.string.pregnancy_risk_low))
        } else {
          buildCircleTexts(context, periodData, date, false, -1)
        }
      }
    }

    // Override for prediction off state
    if (!userPrefs.isPredictionOn && 
        status != PredictionStatus.STATE_SINGLE_MALE && 
        status != PredictionStatus.STATE_PREGNANT) {
      // Replaces the circle text for every status except single male and pregnant, including late
      // and period days; status, colour and icon are kept.
      circleTexts = arrayOf(context.getString(R.string.prediction_turned_off))
      primaryText = ""
    }

    // Determine ovulation cycle text
    val summary = periodData.getCycleForDate(date)
    // The label is set only when canPredict is false. With ovulation at reference day 100, a date
    // at day 98 gives 2, which is follicular, and a date at day 101 gives -1, which is luteal.
    if (summary?.getOV() != null && !canPredict) {
      secondaryText = if (summary.getOV().daysSinceReference() - date.daysSinceReference() >= 0) {
        context.getString(R.string.follicular)
      } else {
        context.getString(R.string.luteal)
      }
    }

    val (color, icon) = statusCircles[status] ?: defaultCircle

    return PredictionStatusInfo(
      date = date,
      status = status,
      canPredict = canPredict,
      pregnancyDay = pregnancyDay,
      ovulationDay = ovulationDay,
      circleColor = color,
      circleIcon = icon,
      circleTexts = circleTexts,
      primaryText = primaryText,
      secondaryText = secondaryText
    )
  }

  /**
   * Builds circle texts based on fertility information
   */
  fun buildCircleTexts(
    context: Context,
    periodData: PeriodManager.PeriodRelatedData,
    date: SimpleDate,
    isFertile: Boolean,
    daysBeforeOvulation: Int
  ): Array<String> {
    // A label that is not fertile ignores daysBeforeOvulation, so callers pass -1 there.
    val fertileText = fertileLabel(context, isFertile, daysBeforeOvulation)
    
    // The formatted fertility value is computed but not shown
    if (periodData.fertilityCache[date] != null) {
      formatPercent(periodData.getFertilityValue(date))
    }
    return arrayOf(fertileText)
  }

  /**
   * Determines fertile label based on days before ovulation
   */
  fun fertileLabel(
    context: Context, 
    isFertile: Boolean, 
    daysBeforeOvulation: Int
  ): String {
    return when {
      !isFertile -> context.getString(R.string.fertile_low)
      // The range is inclusive: ovulation today or up to two days ahead is high; three or more
      // days, or a negative count after ovulation, is medium.
      daysBeforeOvulation in 0..2 -> context.getString(R.string.fertile_high)
      else -> context.getString(R.string.fertile_medium)
    }
  }

  /**
   * Formats percentage value
   */
  fun formatPercent(value: Float): String {
    // The value is not scaled, so it must already be in percent: 12.34f gives "12.3%".
    return percentFormat.format(value) + "%"
  }
}
