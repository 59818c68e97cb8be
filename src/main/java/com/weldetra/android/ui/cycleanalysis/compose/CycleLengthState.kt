package com.weldetra.android.ui.cycleanalysis.compose

import com.weldetra.android.ui.cycleanalysis.CycleSummary

/**
 * The current cycle against the last one, stage by stage. Each getter takes isLast: true for the
 * last cycle, false for the current one.
 */
data class CycleLengthState(
  val isLocked: Boolean,
  val isSample: Boolean,
  val current: CycleSummary,
  val last: CycleSummary,
) {
  // the bars, built once by the card
  var stages: List<CycleStage>? = null

  private fun cycle(isLast: Boolean) = if (isLast) last else current

  /**
   * Days of the period, both ends counted.
   */
  fun getPeriodDays(isLast: Boolean): Int = cycle(isLast).run { peIndex - pbIndex + 1 }

  /**
   * Days of the fertile window, both ends counted; 0 without one.
   */
  fun getFullCycleDays(isLast: Boolean): Int = cycle(isLast).run {
    if (fbIndex < 0 || feIndex < 0) 0 else feIndex - fbIndex + 1
  }

  /**
   * Days from the day after ovulation to the end of the cycle (the luteal phase).
   */
  fun getLastStageDays(isLast: Boolean): Int = cycle(isLast).run { cl - ovIndex - 1 }

  companion object
}
