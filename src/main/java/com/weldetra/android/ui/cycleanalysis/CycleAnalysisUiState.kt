/*
 * Holds everything the cycle analysis screen shows: the premium flag, current and last cycle
 * summaries, the trend and history lists, menstrual flow icons, energy indices per type and the
 * fertile-window sex patterns. It also offers a builder for a sample list of cycles.
 */
package com.weldetra.android.ui.cycleanalysis

import com.weldetra.android.trion.data.SimpleDate

data class CycleAnalysisUiState(
  val isPremium: Boolean,
  val currentCycle: CycleSummary?,
  val lastCycle: CycleSummary?,
  val cycleTrendCycles: List<CycleSummary>,
  val cycleHistoryCycles: List<CycleSummary>,
  val menstrualFlowIcons: IntArray,
  val energy: Map<EnergyIdxType, Triple<EnergyIdxCurrent, EnergyIdxRecent, EnergyIdxMostLogged?>>,
  val fertileSexPatternCurrent: SexPatternCurrent?,
  val fertileSexPatternRecent: SexPatternRecent?,
) {

  /**
   * Compares the fields one by one in declaration order and returns false at the first one that
   * differs.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CycleAnalysisUiState) return false
    if (isPremium != other.isPremium) return false
    if (currentCycle != other.currentCycle) return false
    if (lastCycle != other.lastCycle) return false
    if (cycleTrendCycles != other.cycleTrendCycles) return false
    if (cycleHistoryCycles != other.cycleHistoryCycles) return false
    if (menstrualFlowIcons != other.menstrualFlowIcons) return false
    if (energy != other.energy) return false
    if (fertileSexPatternCurrent != other.fertileSexPatternCurrent) return false
    if (fertileSexPatternRecent != other.fertileSexPatternRecent) return false

    return true
  }

  /**
   * Folds each field into the result with a multiplier of 31. A null field adds 0, and the icon
   * array adds its content hash.
   */
  override fun hashCode(): Int {
    var result = if (isPremium) 1 else 0
    result = 31 * result + (currentCycle?.hashCode() ?: 0)
    result = 31 * result + (lastCycle?.hashCode() ?: 0)
    result = 31 * result + cycleTrendCycles.hashCode()
    result = 31 * result + cycleHistoryCycles.hashCode()
    result = 31 * result + menstrualFlowIcons.contentHashCode()
    result = 31 * result + energy.hashCode()
    result = 31 * result + (fertileSexPatternCurrent?.hashCode() ?: 0)
    result = 31 * result + (fertileSexPatternRecent?.hashCode() ?: 0)
    return result
  }

  companion object {
    /**
     * Builds six summaries, one per entry in the day-count array, each going back by its length
     * from the one before, newest first, with both flags false: period days 0-4, fertile window
     * days 10-15, ovulation on day 14.
     */
    fun createSampleCycles(): List<CycleSummary> {
      // The parsed anchor date is where the newest cycle ends. The !! throws if parsing returns
      // null.
      var start = SimpleDate.parse("2021/12/06")!!
      return intArrayOf(32, 31, 58, 32, 34, 30).map { cycleDays ->
        start = start.plusDays(-cycleDays)
        CycleSummary(
          cycleDays,
          start,
          start.plusDays(4),
          start.plusDays(14),
          start.plusDays(10),
          start.plusDays(15),
          false,
          false
        )
      }
    }
  }
}
