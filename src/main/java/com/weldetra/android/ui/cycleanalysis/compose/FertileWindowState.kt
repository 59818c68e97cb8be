/*
 * Pairs a cycle summary with today's zero-based cycle-day index and derives the cycle's day range.
 */
package com.weldetra.android.ui.cycleanalysis.compose

import com.weldetra.android.ui.cycleanalysis.CycleSummary
import kotlin.ranges.IntRange

data class FertileWindowState(
  val cycle: CycleSummary,
  val todayCdIdx: Int
) {
  /**
   * Inclusive day offsets from pb through pe.
   */
  fun cycleRange(): IntRange = IntRange(0, cycle.pe.daysSince(cycle.pb))

  companion object
}
