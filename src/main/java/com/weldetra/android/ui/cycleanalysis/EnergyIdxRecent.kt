/*
 * Derives a rounded mean score and its EnergyIdx from the recent scores at construction.
 */
package com.weldetra.android.ui.cycleanalysis

import kotlin.math.roundToInt

data class EnergyIdxRecent(
  val type: EnergyIdxType,
  val avgScores: List<Int>,
  val scoreLabels: List<String>,
  val isSample: Boolean,
  val isLocked: Boolean
) {
  val roundedAvg: Int
  val energyIdx: EnergyIdx

  init {
    val avgOfDouble = avgScores.average()
    // An empty list averages to NaN, which becomes 0; scores [3, 4] average 3.5 and round to 4.
    roundedAvg = if (avgOfDouble.isNaN()) 0 else avgOfDouble.roundToInt()
    energyIdx = EnergyIdx.fromScore(roundedAvg)
  }

  companion object
}
