/*
 * Defines the cards of the cycle analysis screen and renders each one from the view model's UI
 * state. Each card carries its tab, slug, title, group and an optional info config. render reads
 * the UI state once and branches on the card. Most branches pass a field straight to a card
 * composable. The cycle-length, cycle-trend and period-trend branches choose between the user's
 * cycles and fixed sample data, then compute plot ranges, labels and summary numbers. Several
 * branches use !! and throw when the field they need is null or missing.
 */
package com.weldetra.android.ui.cycleanalysis

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.cycleanalysis.compose.CAInfoConfig
import com.weldetra.android.ui.cycleanalysis.compose.CycleHistoryCard
import com.weldetra.android.ui.cycleanalysis.compose.CycleLengthCard
import com.weldetra.android.ui.cycleanalysis.compose.CycleLengthState
import com.weldetra.android.ui.cycleanalysis.compose.CycleTrendCard
import com.weldetra.android.ui.cycleanalysis.compose.CycleTrendState
import com.weldetra.android.ui.cycleanalysis.compose.CurrentCycleCard
import com.weldetra.android.ui.cycleanalysis.compose.CurrentCycleState
import com.weldetra.android.ui.cycleanalysis.compose.FertileSexPatternCard
import com.weldetra.android.ui.cycleanalysis.compose.FertileWindowCard
import com.weldetra.android.ui.cycleanalysis.compose.FertileWindowState
import com.weldetra.android.ui.cycleanalysis.compose.PeriodStageCard
import com.weldetra.android.ui.cycleanalysis.compose.PeriodStageState
import com.weldetra.android.ui.cycleanalysis.compose.PeriodTrendState
import com.weldetra.android.ui.cycleanalysis.compose.EnergyIndexCard
import com.weldetra.android.ui.cycleanalysis.compose.PeriodTrendCard
import kotlin.math.roundToInt

enum class CycleAnalysisCard(
  val tab: CycleAnalysisTab,
  val slug: String,
  val title: String,
  val group: String,
  val infoConfig: CAInfoConfig? = null,
) {

  CurrentCycle(CycleAnalysisTab.Cycle, slug = "current-cycle", "Current Cycle", "cycle", infoConfig = CAInfoConfig.FollicularOrLutealPhase),

  CycleLength(CycleAnalysisTab.Cycle, slug = "cycle-length", "Current Cycle VS Last Cycle", "cycle"),

  CycleTrend(CycleAnalysisTab.Cycle, slug = "cycle-trend", "Cycle Trend • Recent 6 Cycles", "cycle"),

  CycleHistory(CycleAnalysisTab.Cycle, slug = "cycle-history", "Cycle History", "cycle"),

  CycleEnergyIdx(CycleAnalysisTab.Cycle, slug = "pms-energy-index", "Premenstrual Energy Index", "cycle", infoConfig = CAInfoConfig.AboutEnergyIndex),

  PeriodStage(CycleAnalysisTab.Period, slug = "period-stage", "Current Period", "period"),

  PeriodTrend(CycleAnalysisTab.Period, slug = "period-trend", "Period Trend • Recent 6 Periods", "period"),

  PeriodEnergyIdx(CycleAnalysisTab.Period, slug = "period-energy-idx", "Menstrual Energy Index", "period", infoConfig = CAInfoConfig.AboutEnergyIndex),

  FertileWindow(CycleAnalysisTab.Ovulation, slug = "fertile-window", "Fertile Window", "fertile window", infoConfig = CAInfoConfig.AboutFertileWindow),

  FertileSexPattern(CycleAnalysisTab.Ovulation, slug = "fertile-window-sex-pattern", "Fertile Window • Sex Pattern", "fertile window"),

  FertileEnergyIdx(CycleAnalysisTab.Ovulation, slug = "fertile-window-energy-idx", "Fertile Window Energy Index", "fertile window", infoConfig = CAInfoConfig.AboutEnergyIndex);

  @Composable
  fun render(model: CycleAnalysisViewModel = viewModel()) {
    // The UI state must already be loaded; the !! throws if getUiState returns null.
    val uiState = model.getUiState()!!

    // CycleHistory is handled and returned here, so the when below never receives it and its else
    // branch is only reached for this entry.
    if (this == CycleHistory) {
      CycleHistoryCard(uiState.cycleHistoryCycles)
      return
    }

    when (this) {
      CurrentCycle -> CurrentCycleCard(
        CurrentCycleState(uiState.currentCycle!!),
      )
      CycleLength -> CycleLengthCard(
        uiState.run {
          // A non-premium user with a last cycle sees locked sample data, while a premium user
          // without one sees unlocked sample data. Real data needs both premium and a last cycle.
          val isLocked = !isPremium && lastCycle != null
          val isSample = !isPremium || lastCycle == null

          if (isSample) {
            // Fixed example cycles shown instead of the user's own data
            CycleLengthState(
              isLocked, isSample,
              CycleSummary(
                31,
                SimpleDate.parse("2019/09/11")!!,
                SimpleDate.parse("2019/09/15")!!,
                SimpleDate.parse("2019/09/26")!!,
                SimpleDate.parse("2019/09/25")!!,
                SimpleDate.parse("2019/09/30")!!,
                false, false
              ),
              CycleSummary(
                27,
                SimpleDate.parse("2019/08/15")!!,
                SimpleDate.parse("2019/08/18")!!,
                SimpleDate.parse("2019/08/28")!!,
                SimpleDate.parse("2019/08/26")!!,
                SimpleDate.parse("2019/08/29")!!,
                false, false
              )
            )
          } else {
            // lastCycle is non-null here because isSample is false, but currentCycle must also be
            // present or this throws.
            CycleLengthState(
              isLocked, isSample,
              currentCycle!!, lastCycle!!
            )
          }
        }
      )
      CycleTrend -> CycleTrendCard(
        uiState.run {
          // Real trend data is shown only to premium users with at least two cycles. Non-premium
          // users with two or more cycles get a locked sample.
          val isSample = !(isPremium && cycleTrendCycles.size >= 2)
          val isLocked = !isPremium && cycleTrendCycles.size >= 2
          val prevSixCycles = if (isSample) CycleAnalysisUiState.createSampleCycles() else cycleTrendCycles
          // Out-of-range count, max and min come from the user's own cycles even when the sample
          // is plotted, and they fall back to 0 when there are none.
          val cycleLengthTrends = cycleTrendCycles.map { it.cl }
          val numOutOfRangeCycles = cycleLengthTrends.count { it !in CycleTrendState.typicalCycleRange }
          val max = cycleLengthTrends.maxOrNull() ?: 0
          val min = cycleLengthTrends.minOrNull() ?: 0
          // Only cycle lengths inside validCycleRange feed the axis bounds and the average, but
          // every cycle still appears in xPlotMap.
          val xPlotData = prevSixCycles.filter { len ->
            len.cl in CycleTrendState.validCycleRange
          }.map { it.cl }
          val yMin = xPlotData.minOrNull() ?: 0
          val yMax = xPlotData.maxOrNull() ?: 0
          // The axis spans both the plotted lengths and wideCycleRange. With no plotted data, yMin
          // and yMax are both 0, so 0 is added and the axis starts at 0.
          val yRange = (yMin..yMax).toMutableSet().run {
            addAll(CycleTrendState.wideCycleRange)
            minOrNull()!!..maxOrNull()!!
          }
          // Index 0 is the current cycle and gets a fixed label; the others are labelled by period
          // begin date. Reversing puts the current cycle last.
          val xPlotMap = prevSixCycles.mapIndexed { idx, cycleSummary ->
            val beginDate = if (idx == 0) "Current\ncycle" else cycleSummary.pb.format("MMM\ndd")
            beginDate to cycleSummary.cl
          }.reversed()
          val avg = if (xPlotData.isEmpty()) 0 else xPlotData.average().roundToInt()
          CycleTrendState(isLocked, isSample, numOutOfRangeCycles, max, min, avg, xPlotMap, yRange, CycleTrendState.typicalCycleRange, cycleTrendCycles)
        }
      )
      CycleEnergyIdx -> {
        // The energy map must hold a PMS entry or this throws.
        EnergyIndexCard(uiState.energy[EnergyIdxType.PMS]!!)
      }
      PeriodStage -> {
        val state = uiState.currentCycle!!.let {
          // Counts days from the current period's begin date to today.
          val dayOfPeriod = SimpleDate.now().daysSince(it.pb)
          PeriodStageState(it, dayOfPeriod, uiState.menstrualFlowIcons.toList())
        }
        PeriodStageCard(state)
      }
      PeriodTrend -> {
        PeriodTrendCard(uiState.run {
          val isSample = !(isPremium && cycleTrendCycles.size >= 2)
          val isLocked = !isPremium && cycleTrendCycles.size >= 2
          val prevSixCycles = if (isSample) CycleAnalysisUiState.createSampleCycles() else cycleTrendCycles
          // Period length is peIndex + 1, so peIndex 4 means a 5-day period.
          val periodLengthTrends = cycleTrendCycles.map { it.peIndex + 1 }
          val numOutOfRangeCycles = periodLengthTrends.count { it !in PeriodTrendState.yRangeNarrow }
          val peIndexes = prevSixCycles.map { it.peIndex + 1 }
          val yMin = peIndexes.minOrNull() ?: 0
          val yMax = peIndexes.maxOrNull() ?: 0
          // With yMin above 8, a single repeated value is padded by 2 on each side (9..9 becomes
          // 7..11); otherwise the data range is used as is. With yMin below 2 or yMax at most 8,
          // the wide range is used. Any other case runs from 1 to yMax, so 3..10 becomes 1..10.
          val yRange = (yMin..yMax).let { r ->
            when {
              yMin > 8 -> if (yMin == yMax) (yMin - 2)..(r.last + 2) else r
              yMin < 2 || yMax <= 8 -> PeriodTrendState.yRangeWide
              else -> 1..yMax
            }
          }
          val xPlotMap = prevSixCycles.mapIndexed { idx, cycleSummary ->
            val beginDate = if (idx == 0) "Current\nperiod" else cycleSummary.pb.format("MMM\ndd")
            beginDate to cycleSummary.peIndex + 1
          }.reversed()
          // The out-of-range count uses the user's cycles, while the average uses whichever list
          // is plotted.
          PeriodTrendState(isSample, isLocked, numOutOfRangeCycles, peIndexes.average().roundToInt(), xPlotMap, yRange)
        }
        )
      }
      PeriodEnergyIdx -> {
        EnergyIndexCard(uiState.energy[EnergyIdxType.Period]!!)
      }
      FertileWindow -> {
        val state = uiState.currentCycle!!.let {
          // Same day count as the period stage card: days since the period began.
          val dayOfPeriod = SimpleDate.now().daysSince(it.pb)
          FertileWindowState(it, dayOfPeriod)
        }
        FertileWindowCard(state)
      }
      FertileSexPattern -> {
        // This card receives the whole UI state rather than a derived state object.
        FertileSexPatternCard(uiState)
      }
      FertileEnergyIdx -> {
        EnergyIndexCard(uiState.energy[EnergyIdxType.Fertile]!!)
      }
      else -> throw Exception("Unreachable branch")
    }
  }

}
