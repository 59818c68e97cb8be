/*
 * Builds the content of a fertility and cycle card from the pregnancy flag, the cycle data and the
 * stored preferences. createClient picks one path from pregnancy, prediction state and cycle
 * stage, and fills an SMTCFHBuilder through chained setters. On each path that returns,
 * applyStatus is called once to set the icon, the color and the background list. The method then
 * appends an optional reminder line and a label, value and category line to the builder's lines.
 * It packs these into an SMTCFertilityHealth that createState wraps in a UiState, which draws
 * SMTFertilityCard.
 */
package com.weldetra.android.ui.home.compose.smartcard.cyclecard

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import com.weldetra.android.R
import com.weldetra.android.prefs.LocalUserPrefs
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.home.PredictionStatusHelper
import com.weldetra.android.ui.home.smart.AboutCycles
import com.weldetra.android.ui.home.smart.SMT
import com.weldetra.android.ui.home.smart.SMTCardData
import com.weldetra.android.ui.home.smart.SMTCardData.SMTClient
import com.weldetra.android.ui.pregnant.PregnantStatusManager
import kotlin.NoWhenBranchMatchedException
import kotlin.math.abs
import timber.log.Timber

class SMTFertilityHealthFactory(
  private val context: Context,
  private val today: SimpleDate,
  private val isPregnant: Boolean,
  private val cycles: AboutCycles?,
  private val cycleState: Int,
  private val pregnantStatusManager: PregnantStatusManager,
  private val userPrefs: LocalUserPrefs
) : SMT.CardFactory<SMTClient.SMTCycle.SMTCFertilityHealth>() {

  override suspend fun createClient(): SMTClient.SMTCycle.SMTCFertilityHealth? {
    var builder = SMTCFHBuilder(context)
    // Computed before any branch and needs the preference (default true) to be set, no pregnancy,
    // and pregnancyAfterLastCycle set on non-null cycles.
    val showForecastReminder = userPrefs.getBoolean2("showForecastCalculating", true) &&
      !isPregnant && cycles?.pregnancyAfterLastCycle == true
    if (isPregnant) {
      // The day count is passed both as the plural quantity and as the format argument, so a count
      // of 1 picks the singular form.
      val daysSinceRangStart = pregnantStatusManager.daysSinceRangeStart(today)
      builder = builder.setTitle(
        context.resources.getQuantityString(
          R.plurals.pregnancy_days_to_due_date,
          daysSinceRangStart,
          daysSinceRangStart
        )
      )
        .setSubtitle(pregnantStatusManager.formatWeekAndDay(today, context.resources))
        .setValueRes(R.string.home_circle_pregnant)
        .applyStatus(PredictionStatusHelper.PredictionStatus.STATE_PREGNANT)
    } else {
      // A null cycles or a false pregnancyAfterLastCycle falls through to the generic "Predictions
      // will resume later" card further down.
      if (cycles != null && cycles.pregnancyAfterLastCycle) {
        if (cycles.isPredictionOn) {
          when {
            // Late is tested first, so a late cycle never reaches the fertile-window branches even
            // when hasLastFertileWindow is true.
            cycles.stage == AboutCycles.Stage.Late -> {
              if (cycles.hasLastFertileWindow) {
                // Only cycleState 0 or 4 shows days past ovulation; every other state gets only
                // the add-period subtitle and keeps an empty title.
                if (cycleState == 0 || cycleState == 4) {
                  val daysPastOv = cycles.today.daysSince(cycles.predictedCycle.ov)
                  builder.setTitle("Days past ovulation")
                    .setSubtitle(
                      context.resources.getQuantityString(
                        R.plurals._days,
                        daysPastOv,
                        daysPastOv
                      )
                    )
                } else {
                  builder.setSubtitle("Add new period in Calendar")
                }
              } else {
                builder.setSubtitle("Add new period in Calendar")
              }
              // With no nextPeriod, the label and value stay empty, and the final right-hand line
              // carries blank label and value text.
              val first = cycles.nextPeriod?.first
              if (first != null) {
                val daysLate = cycles.today.daysSince(first)
                builder.setLabel("Period late by")
                  .setValue(
                    context.resources.getQuantityString(
                      R.plurals._days,
                      daysLate,
                      daysLate
                    )
                  )
              }
              builder.applyStatus(PredictionStatusHelper.PredictionStatus.STATE_LATE)
            }
            cycles.hasLastFertileWindow -> {
              // stages in declaration order of AboutCycles.Stage
              when (cycles.stage.ordinal) {
                // Ordinals 0 and 1 build the same text and differ only in status. For example,
                // fbIndex 10 with todayCdIdx 4 gives 6 days. The !! on fb and fe throws if either
                // date is missing.
                0 -> {
                  val daysLate = cycles.predictedCycle.fbIndex - cycles.todayCdIdx
                  builder.setTitle("Fertile window will begin in")
                    .setSubtitle(
                      context.resources.getQuantityString(
                        R.plurals._days,
                        daysLate,
                        daysLate
                      )
                    )
                    .setDetail(
                      formatDateRange(
                        cycles.predictedCycle.fb!!,
                        cycles.predictedCycle.fe!!
                      )
                    )
                    .setValue("LOW")
                    .setCategory("Fertility")
                    .applyStatus(PredictionStatusHelper.PredictionStatus.STATE_PERIOD)
                }
                1 -> {
                  val daysLate = cycles.predictedCycle.fbIndex - cycles.todayCdIdx
                  builder.setTitle("Fertile window will begin in")
                    .setSubtitle(
                      context.resources.getQuantityString(
                        R.plurals._days,
                        daysLate,
                        daysLate
                      )
                    )
                    .setDetail(
                      formatDateRange(
                        cycles.predictedCycle.fb!!,
                        cycles.predictedCycle.fe!!
                      )
                    )
                    .setValue("LOW")
                    .setCategory("Fertility")
                    .applyStatus(PredictionStatusHelper.PredictionStatus.STATE_NORMAL)
                }
                2 -> {
                  // The predicted ovulation index minus today's cycle-day index. A value of 1
                  // shows "Peak fertile day in" and HIGH, 0 shows "Today" and PEAK, and -2 shows 2
                  // days with "After peak fertile day".
                  val daysToOv = cycles.predictedCycle.ovIndex - cycles.todayCdIdx
                  if (daysToOv > 0) {
                    builder.setTitle("Peak fertile day in")
                      .setSubtitle(
                        context.resources.getQuantityString(
                          R.plurals._days,
                          daysToOv,
                          daysToOv
                        )
                      )
                      .setDetail(formatDateRange(cycles.predictedCycle.ov))
                  } else if (daysToOv == 0) {
                    builder.setTitle("Peak fertile day is")
                      .setSubtitle("Today")
                      .setDetail(formatDateRange(cycles.predictedCycle.ov))
                  } else if (daysToOv < 0) {
                    // This branch sets no title, so the title stays empty. The difference is
                    // negated so the plural gets a positive count.
                    builder.setSubtitle(
                      context.resources.getQuantityString(
                        R.plurals._days,
                        -daysToOv,
                        -daysToOv
                      )
                    )
                      .setDetail("After peak fertile day")
                  }
                  // daysToOv is an Int, so abs below 1 holds only at 0. Only the peak day itself
                  // is labelled PEAK.
                  builder.setValue(if (abs(daysToOv) < 1) "PEAK" else "HIGH")
                    .setCategory("Fertility")
                    .applyStatus(PredictionStatusHelper.PredictionStatus.STATE_FERTILE)
                }
                // Any stage ordinal other than 0 to 3 ends in the exception below.
                3 -> fillNextPeriod(builder, cycles)
                else -> throw IllegalStateException("Should not reach here")
              }
            }
            // Reached only when the cycle is not late and there is no last fertile window. It
            // matches fillNextPeriod except that it applies STATE_PERIOD instead of STATE_NORMAL.
            cycles.stage == AboutCycles.Stage.Period -> {
              // One is added to the day count between today and ce. For example, a ce five days
              // ahead gives "Next period in 6 days".
              val daysToNext = cycles.predictedCycle.ce.daysSince(cycles.today) + 1
              builder.setTitle("Next period in")
                .setSubtitle(
                  context.resources.getQuantityString(
                    R.plurals._days,
                    daysToNext,
                    daysToNext
                  )
                )
              val nextPeriod = cycles.nextPeriod
              if (nextPeriod != null) {
                val nextPeriodStart = nextPeriod.first
                val nextPeriodEnd = nextPeriod.second
                builder.setDetail(formatDateRange(nextPeriodStart, nextPeriodEnd))
              }
              builder.setValue("LOW")
                .setCategory("Fertility")
                .applyStatus(PredictionStatusHelper.PredictionStatus.STATE_PERIOD)
            }
            else -> fillNextPeriod(builder, cycles)
          }
        } else {
          // todayCdIdx is zero-based, so index 0 is shown as cycle day 1. The same number is used
          // as the count of days since the last period.
          val daysToNext = cycles.todayCdIdx + 1
          when (cycles.stage.ordinal) {
            0 -> {
              val titleInt = cycles.todayCdIdx + 1
              builder.setTitle("Cycle day $titleInt")
                .setSubtitle("Period day $titleInt")
                .applyStatus(PredictionStatusHelper.PredictionStatus.STATE_PERIOD)
            }
            else -> {
              builder.setTitle("Cycle day ${cycles.todayCdIdx + 1}")
                .setSubtitle(
                  "${
                    context.resources.getQuantityString(
                      R.plurals._days,
                      daysToNext,
                      daysToNext
                    )
                  } since last period"
                )
                .applyStatus(PredictionStatusHelper.PredictionStatus.STATE_NORMAL)
            }
          }
          // Set after either stage branch. On this path the value and category stay empty.
          builder.setLabel("Cycle predictions turned off")
        }
      } else {
        // Without usable cycle data the title is just today's date, and the detail shows a fixed
        // "? days". No value or category is set.
        val date = today.format("MMM d, YYYY")
        builder.setTitle(date)
          .setSubtitle("Next period in")
          .setDetail("? days")
          .setLabel("Predictions will resume later")
          .applyStatus(PredictionStatusHelper.PredictionStatus.STATE_NO_PERIOD)
      }
    }
    // Added before the main line, so the reminder comes first in the right-hand list. Its label
    // and category slots are empty strings.
    if (showForecastReminder) {
      Timber.Forest.d("ForecastCard showForecastReminder")
      builder.lines.add(
        SMTClient.SMTCycle.SMTCFertilityHealth.Lines(
          "",
          context.getString(R.string.new_forecast_reminder),
          ""
        )
      )
    }
    // Appended on every path, even when the label, value and category are still empty.
    builder.lines.add(
      SMTClient.SMTCycle.SMTCFertilityHealth.Lines(
        builder.label,
        builder.value,
        builder.category
      )
    )

    // The left side is built from title, subtitle and detail. The icon, color and backgrounds come
    // from the single applyStatus call made on the chosen path.
    return SMTClient.SMTCycle.SMTCFertilityHealth(
      left = SMTClient.SMTCycle.SMTCFertilityHealth.Lines(
        builder.title,
        builder.subtitle,
        builder.detail
      ),
      right = builder.lines,
      bgColor = builder.colorRes,
      cardBgColor = builder.bgs,
      bgDrawable = builder.iconRes
    )
  }

  override fun createState(data: SMTCardData): UiState {
    // The unchecked cast throws ClassCastException if data is any other SMTCardData type.
    return UiState(data as SMTClient.SMTCycle.SMTCFertilityHealth)
  }

  /**
   * Leaves out the end month when both dates share the same year and month. For example, a range
   * of Mar 3 to Mar 9 gives "Mar 3 - 9 (predicted)", while Mar 30 to Apr 4 keeps both months. A
   * single date gives "Mar 14 (predicted)".
   */
  private fun formatDateRange(start: SimpleDate, end: SimpleDate? = null): String {
    val sb = StringBuilder()
    // The year is part of the key, so December of one year and December of the next are never
    // merged.
    val startMonth = "${start.year()}:${start.monthIndex()}"
    var format = "MMM d"
    sb.append(start.format(format))
    if (end != null) {
      val endMonth = "${end.year()}:${end.monthIndex()}"
      if (startMonth == endMonth) {
        format = "d"
      }
      sb.append(" - ")
        .append(end.format(format))
    }
    sb.append(" (predicted)")
    return sb.toString()
  }

  /**
   * Shared by the fertile-window stage 3 and by any stage not matched above. It computes days to
   * the next period the same way as the Period branch, then applies STATE_NORMAL.
   */
  private fun fillNextPeriod(builder: SMTCFHBuilder, cycles: AboutCycles) {
    val daysToNext = cycles.predictedCycle.ce.daysSince(cycles.today) + 1
    builder.setTitle("Next period in")
      .setSubtitle(context.resources.getQuantityString(R.plurals._days, daysToNext, daysToNext))
    val nextPeriod = cycles.nextPeriod
    if (nextPeriod != null) {
      val nextPeriodStart = nextPeriod.first
      val nextPeriodEnd = nextPeriod.second
      builder.setDetail(formatDateRange(nextPeriodStart, nextPeriodEnd))
    }
    builder.setValue("LOW")
      .setCategory("Fertility")
      .applyStatus(PredictionStatusHelper.PredictionStatus.STATE_NORMAL)
  }

  /**
   * Holds the card data and renders it with SMTFertilityCard. paddingValues is not passed on.
   */
  class UiState(data: SMTClient.SMTCycle.SMTCFertilityHealth) :
    SMT.SMTUiState<SMTClient.SMTCycle.SMTCFertilityHealth>(data) {
    @Composable
    override fun Content(paddingValues: Int) {
      SMTFertilityCard(
        data = data
      )
    }
  }

  /**
   * A mutable collector whose setters return the same instance, so chained calls need no
   * reassignment. Text fields start as empty strings, and the resource ids start at 0.
   */
  class SMTCFHBuilder(private val context: Context) {
    @JvmField
    var title = ""

    @JvmField
    var subtitle = ""

    @JvmField
    var detail = ""

    @JvmField
    var label = ""

    @JvmField
    var value = ""

    @JvmField
    var category = ""

    @DrawableRes
    var iconRes = 0

    @ColorRes
    var colorRes = 0
    /**
     * Grows with each add, and nothing clears it, so a builder is meant to serve one card.
     */
    var lines = ArrayList<SMTClient.SMTCycle.SMTCFertilityHealth.Lines>()
    /**
     * Filled only by applyStatus, and each call appends, so a second call would concatenate two
     * color lists.
     */
    var bgs = ArrayList<Int>()
    fun setTitle(title: String): SMTCFHBuilder {
      this.title = title
      return this
    }

    fun setSubtitle(subtitle: String): SMTCFHBuilder {
      this.subtitle = subtitle
      return this
    }

    /**
     * Resolves the string at once through the context, replacing any earlier value.
     */
    fun setValueRes(@StringRes stringRes: Int): SMTCFHBuilder {
      value = context.getString(stringRes)
      return this
    }

    /**
     * Takes the icon and color pair from statusCircles and uses defaultCircle when the status has
     * no entry. It then appends the background colors chosen by ordinal, and ordinals above 7
     * throw.
     */
    fun applyStatus(status: PredictionStatusHelper.PredictionStatus): SMTCFHBuilder {
      val (first, second) = PredictionStatusHelper.statusCircles[status]
        ?: PredictionStatusHelper.defaultCircle
      this.iconRes = first
      this.colorRes = second
      // statuses in declaration order of PredictionStatus
      when (status.ordinal) {
        0 -> {
          bgs.addAll(PredictionStatusHelper.primaryColors)
        }
        1 -> {
          bgs.addAll(PredictionStatusHelper.primaryColors)
        }
        2 -> {
          bgs.addAll(PredictionStatusHelper.quaternaryColors)
        }
        3 -> {
          bgs.addAll(PredictionStatusHelper.primaryColors)
        }
        4 -> {
          bgs.addAll(PredictionStatusHelper.quinaryColors)
        }
        5 -> {
          bgs.addAll(PredictionStatusHelper.tertiaryColors)
        }
        6 -> {
          bgs.addAll(PredictionStatusHelper.tertiaryColors)
        }
        7 -> {
          bgs.addAll(PredictionStatusHelper.secondaryColors)
        }
        else -> throw NoWhenBranchMatchedException()
      }
      return this
    }

    fun setDetail(detail: String): SMTCFHBuilder {
      this.detail = detail
      return this
    }

    fun setLabel(label: String): SMTCFHBuilder {
      this.label = label
      return this
    }

    fun setValue(value: String): SMTCFHBuilder {
      this.value = value
      return this
    }

    fun setCategory(category: String): SMTCFHBuilder {
      this.category = category
      return this
    }

  }
}
