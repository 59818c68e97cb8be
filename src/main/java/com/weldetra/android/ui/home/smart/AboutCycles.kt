/*
 * Works out where today sits in the user's cycles. create trims the period range set to find the
 * next period after today, builds pregnancy-filtered cycle summaries and assigns them by index to
 * predicted, last and previous cycles according to prediction mode. The constructor then derives
 * todayCdIdx, stage and pregnancyAfterLastCycle from those inputs in declaration order. equals,
 * hashCode and toString use only the nine constructor parameters, from which the rest follow.
 */
package com.weldetra.android.ui.home.smart

import com.weldetra.android.model.PeriodManager
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.cycleanalysis.CycleSummary
import com.weldetra.android.ui.pregnant.PregnantStatusManager
import com.google.common.collect.Range

class AboutCycles(
  val isPredictionOn: Boolean,
  val showOv: Boolean,
  val predictedCycle: CycleSummary,
  val lastValidCycle: CycleSummary?,
  val prevValidCycle: CycleSummary?,
  val today: SimpleDate,
  val isLate: Boolean,
  val nextPeriod: Pair<SimpleDate, SimpleDate>?,
  val lastPregnancyEndDate: SimpleDate?,
) {

  /**
   * Late appears only in prediction mode, and Fertile or PostFertile only when showOv is also set.
   */
  enum class Stage {
    Period,
    PostPeriod,
    Fertile,
    PostFertile,
    Late,
  }

  val pregnancyAfterLastCycle: Boolean

  val hasLastFertileWindow: Boolean = lastValidCycle?.fb != null

  val todayCdIdx: Int = today.daysSince(predictedCycle.pb)

  val stage: Stage = when {
    isPredictionOn -> when {
      isLate -> Stage.Late
      showOv -> when {
        // With pbIndex 0, peIndex 4, fbIndex 10 and feIndex 15, index 2 gives Period, 7
        // PostPeriod, 12 Fertile, and 20 or -1 PostFertile.
        todayCdIdx in predictedCycle.pbIndex..predictedCycle.peIndex -> Stage.Period
        predictedCycle.peIndex + 1 <= todayCdIdx && todayCdIdx < predictedCycle.fbIndex -> Stage.PostPeriod
        todayCdIdx in predictedCycle.fbIndex..predictedCycle.feIndex -> Stage.Fertile
        else -> Stage.PostFertile
      }

      else -> when {
        todayCdIdx in predictedCycle.pbIndex..predictedCycle.peIndex -> Stage.Period
        else -> Stage.PostPeriod
      }
    }

    else -> when {
      // Without prediction, a predicted cycle starting after today throws instead of yielding a
      // stage.
      today.isBefore(predictedCycle.pb) -> {
        throw IllegalStateException("cannot add period after today")
      }

      today.isAfter(predictedCycle.pe) -> Stage.PostPeriod
      else -> Stage.Period
    }
  }

  /**
   * it's normal to have lastValidCycle be same as predictedCycle
   */
  init {
    // Prediction mode needs a non-null lastValidCycle, or the !! throws; create passes cycles[0]
    // there.
    if (isPredictionOn) {
      predictedCycle.pb == lastValidCycle!!.pb
    }
    // For example, a pregnancy ending before lastValidCycle.pe gives true, while one ending on or
    // after it gives false.
    pregnancyAfterLastCycle = when {
      lastValidCycle == null -> false
      lastPregnancyEndDate == null -> true
      else -> lastPregnancyEndDate.isBefore(lastValidCycle.pe)
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AboutCycles) return false

    if (isPredictionOn != other.isPredictionOn) return false
    if (showOv != other.showOv) return false
    if (predictedCycle != other.predictedCycle) return false
    if (lastValidCycle != other.lastValidCycle) return false
    if (prevValidCycle != other.prevValidCycle) return false
    if (today != other.today) return false
    if (isLate != other.isLate) return false
    if (nextPeriod != other.nextPeriod) return false
    if (lastPregnancyEndDate != other.lastPregnancyEndDate) return false

    return true
  }

  override fun hashCode(): Int {
    var result = if (isPredictionOn) 1 else 0
    result = 31 * result + (if (showOv) 1 else 0)
    result = 31 * result + predictedCycle.hashCode()
    result = 31 * result + (lastValidCycle?.hashCode() ?: 0)
    result = 31 * result + (prevValidCycle?.hashCode() ?: 0)
    result = 31 * result + today.hashCode()
    result = 31 * result + (if (isLate) 1 else 0)
    result = 31 * result + (nextPeriod?.hashCode() ?: 0)
    result = 31 * result + (lastPregnancyEndDate?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "AboutCycles(isPredictionOn=$isPredictionOn, showOv=$showOv, predictedCycle=$predictedCycle, lastValidCycle=$lastValidCycle, prevValidCycle=$prevValidCycle, today=$today, isLate=$isLate, nextPeriod=$nextPeriod, lastPregnancyEndDate=$lastPregnancyEndDate)"
  }

  companion object {

    fun create(
      pregnantStatusManager: PregnantStatusManager,
      periodData: PeriodManager.PeriodRelatedData,
      isPredictionOn: Boolean,
      showOv: Boolean,
    ): AboutCycles? {
      val today = SimpleDate.now()
      val rangeSet = periodData.getPeriodRangeSet()
      // Removes everything up to today, then the whole range holding today, leaving only later
      // periods: with ranges on days 1–5 and 29–33 and today on day 3, only 29–33 remains.
      rangeSet.rangeContaining(today).also {
        rangeSet.remove(Range.atMost(today))
      }?.also {
        rangeSet.remove(it)
      }
      // When no later period is left, the current cycle's bounds are used, or null if there is no
      // current cycle; otherwise the earliest remaining range supplies the pair.
      val pair = if (rangeSet.isEmpty) {
        periodData.currentCycle?.let { Pair(it.getPB(), it.getPE()) }
      } else {
        val start = rangeSet.span().lowerEndpoint()
        Pair(start, rangeSet.rangeContaining(start)!!.upperEndpoint())
      }
      val cycles = with(CycleSummary) {
        filterBeforePregnancy(buildSummaries(pregnantStatusManager, periodData, true, showOv), pregnantStatusManager)
      }

      if (cycles.isEmpty()) return null

      // Here cycles[0] is both the predicted and the last valid cycle, and lateness comes from
      // isOngoingCycleDay.
      return if (isPredictionOn) {
        AboutCycles(
          isPredictionOn = isPredictionOn,
          showOv = showOv,
          predictedCycle = cycles[0],
          lastValidCycle = cycles[0],
          prevValidCycle = cycles.getOrNull(1),
          today = today,
          isLate = periodData.isOngoingCycleDay(today),
          nextPeriod = pair,
          lastPregnancyEndDate = pregnantStatusManager.getLatestRangeEnd(),
        )
      } else {
        // Without prediction the summaries shift one slot: cycles[0] is predicted, 1 and 2 are
        // last and previous; isLate is false, so stage is never Late.
        AboutCycles(
          isPredictionOn = isPredictionOn,
          showOv = showOv,
          predictedCycle = cycles[0],
          lastValidCycle = cycles.getOrNull(1),
          prevValidCycle = cycles.getOrNull(2),
          today = today,
          isLate = false,
          nextPeriod = pair,
          lastPregnancyEndDate = pregnantStatusManager.getLatestRangeEnd(),
        )
      }
    }
  }
}
