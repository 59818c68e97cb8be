/*
 * Holds one series of daily energy scores with their labels, and derives a state for each day plus
 * a state for the average up to today. init computes averageScore first and then fills
 * idxAtScores. todayIdx reads these results, falling back to Fine or to the average's state when
 * the index of today is out of range.
 */
package com.weldetra.android.ui.cycleanalysis

import kotlin.math.roundToInt

data class EnergyIdxCurrent(
  val type: EnergyIdxType,
  val scores: List<Int>,
  val scoreLabels: List<String>,
  val todayIdxAtScores: Int,
  val ovIdxAtScores: Int,
  val isSample: Boolean,
) {
  val averageScore: Int
  val idxAtScores: ArrayList<EnergyIdx> = ArrayList(scores.size)
  val todayIdx: EnergyIdx
    get() {
      // A negative index gives Fine, an index past the end gives the average's state, and
      // otherwise the result is that day's own state.
      return if (todayIdxAtScores < 0) EnergyIdx.Fine
      else if (todayIdxAtScores >= idxAtScores.size) currentIdx
      else idxAtScores[todayIdxAtScores]
    }
  val currentIdx: EnergyIdx

  init {
    // Average of the scores up to today; all scores when today lies past the end.
    averageScore = if (todayIdxAtScores < 0) 0 else {
      if (todayIdxAtScores == 0) {
        scores[0]
      } else if (todayIdxAtScores >= scores.size) {
        scores.average().roundToInt()
      } else {
        scores.subList(0, todayIdxAtScores).average().roundToInt()
      }
    }

    scores.forEach {
      idxAtScores.add(EnergyIdx.fromScore(it))
    }
    currentIdx = EnergyIdx.fromScore(averageScore)
  }

  /**
   * An index beyond the labels returns the index itself as text; for example, with 3 labels, 5
   * gives "5". For the PMS type, the last score's label gets a second line reading "CD 1".
   */
  fun getScoreLabel(idxAtScore : Int): String {
    if (idxAtScore > scoreLabels.size-1) {
      return idxAtScore.toString()
    } else if (idxAtScore == idxAtScores.size-1 && type == EnergyIdxType.PMS) {
      return scoreLabels[idxAtScore] + "\n" + "CD 1"
    }
    return scoreLabels[idxAtScore]
  }

  companion object
}
