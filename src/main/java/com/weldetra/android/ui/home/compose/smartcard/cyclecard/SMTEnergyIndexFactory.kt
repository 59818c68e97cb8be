/*
 * Computes an energy index chart from the daily logs and the predicted cycle. createClient sums a
 * score per logged day from symptoms, emotions and stress. It then picks the period or the fertile
 * window by cycle stage and copies that window's day scores into a fixed-size list. It adds
 * labels, today's slot and the ovulation slot, and returns everything as SMTCEnergyIndex.
 * scoresInRange does the copying, and UiState rebuilds an EnergyIdxCurrent from the data for
 * SMTEnergyIndexCard.
 */
package com.weldetra.android.ui.home.compose.smartcard.cyclecard

import androidx.compose.runtime.Composable

import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.cycleanalysis.CycleSummary
import com.weldetra.android.ui.cycleanalysis.EnergyIdxCurrent
import com.weldetra.android.ui.cycleanalysis.EnergyIdxType
import com.weldetra.android.ui.dailylog.StressInput
import com.weldetra.android.ui.dailylog.emotion.Emotion
import com.weldetra.android.ui.dailylog.emotion.EmotionTracker
import com.weldetra.android.ui.dailylog.symptom.Symptom
import com.weldetra.android.ui.dailylog.symptom.SymptomTracker
import com.weldetra.android.ui.home.smart.AboutCycles
import com.weldetra.android.ui.home.smart.AboutLogs
import com.weldetra.android.ui.home.smart.SMT
import com.weldetra.android.ui.home.smart.SMTCardData
import com.weldetra.android.ui.home.smart.SMTCardData.SMTClient.SMTCycle.SMTCEnergyIndex

import kotlin.math.min

class SMTEnergyIndexFactory(
  private val aboutCycles: AboutCycles,
  private val aboutLogs: AboutLogs
) : SMT.CardFactory<SMTCEnergyIndex>() {

  /**
   * Read once when the factory is constructed; every index and date below comes from this value.
   */
  private val cycleSummary = aboutCycles.predictedCycle

  override suspend fun createClient(): SMTCEnergyIndex {
    val scoreMap = mutableMapOf<Int, Int>()
    val symptomMap = mutableMapOf<Int, MutableList<Any>>()
    // Totals are keyed by the log date's day count from the reference, so two logs for one date
    // add into the same total.
    aboutLogs.logs.forEach { dailyLog ->
      val daysSinceReference = dailyLog.date.daysSinceReference()

      var score = scoreMap.getOrDefault(daysSinceReference, 0)
      val symptoms = symptomMap.getOrDefault(daysSinceReference, mutableListOf())

      val symptomTracker = SymptomTracker(dailyLog.physicalSymptom)
      val emotionTracker = EmotionTracker(dailyLog.emotionalSymptom)

      Symptom.values().forEach { symptom ->
        val intensity = symptomTracker.getIntensity(symptom)
        // Intensity ordinals 1, 2 and 3 cost 1, 2 and 3 points; any other ordinal adds nothing.
        val rankPoint = when (intensity.ordinal) {
          1 -> -1
          2 -> -2
          3 -> -3
          else -> 0
        }
        score += rankPoint

        if (intensity.isPresent()) {
          symptoms.add(symptom)
        }
      }

      Emotion.values().forEach { emotion ->
        val intensity = emotionTracker.getIntensity(emotion)
        // Absent emotions add nothing; present ones cost 3, add 0 or add 3 depending on their
        // group.
        val rankPoint = if (intensity.isPresent()) {
          when (emotion) {
            Emotion.ANGRY,
            Emotion.ANXIOUS,
            Emotion.DEPRESSED,
            Emotion.EMOTIONAL,
            Emotion.FRUSTRATED,
            Emotion.FRISKY,
            Emotion.IRRITABLE,
            Emotion.MOODY,
            Emotion.SAD,
            Emotion.SENSITIVE,
            Emotion.TIRED -> -3

            Emotion.CALM,
            Emotion.NEUTRAL -> 0

            Emotion.HAPPY,
            Emotion.IN_LOVE,
            Emotion.ENERGETIC,
            Emotion.MOTIVATED,
            Emotion.EXCITED,
            Emotion.FOCUSED -> 3
          }
        } else 0
        score += rankPoint
        if (intensity.isPresent()) {
          symptoms.add(emotion)
        }
      }

      // A stress value that fromValue does not recognize gives null and is skipped.
      StressInput.Stress.fromValue(dailyLog.stress)?.let {
        when (it) {
          StressInput.Stress.STRESS_HIGH -> {
            score -= 3
            symptoms.add(it)
          }
          StressInput.Stress.STRESS_MED -> {
            score -= 2
            symptoms.add(it)
          }
          StressInput.Stress.STRESS_LOW -> {
            score -= 1
            symptoms.add(it)
          }
          else -> Unit
        }
      }
      scoreMap[daysSinceReference] = score
      symptomMap[daysSinceReference] = symptoms
    }
    val stage = aboutCycles.stage
    // only the third stage shows the fertile window
    val cycleStage = when (stage.ordinal) {
      // Stage ordinals outside 0 to 4 throw NoWhenBranchMatchedException.
      0, 1, 3, 4 -> EnergyIndexStatus.Normal.Period
      2 -> EnergyIndexStatus.Normal.FertileWindow
      else -> throw NoWhenBranchMatchedException()
    }

    val endIdxAtScores = when (cycleStage) {
      is EnergyIndexStatus.Normal.FertileWindow -> cycleSummary.fb
      is EnergyIndexStatus.Normal.Period -> cycleSummary.peIndex
    }

    val scoreSize = when (cycleStage) {
      is EnergyIndexStatus.Normal.FertileWindow -> {
        // The fertile window counts both ends, so fbIndex 10 and feIndex 15 give 6 slots.
        cycleSummary.feIndex - cycleSummary.fbIndex + 1
      }

      is EnergyIndexStatus.Normal.Period -> {
        // Period slots are indexed by cycle day from index 0, so peIndex 4 gives 5 slots.
        cycleSummary.peIndex + 1
      }
    }

    val scores = when (cycleStage) {
      is EnergyIndexStatus.Normal.FertileWindow -> {
        // Without a predicted fertile start, the chart is all zeros.
        if (cycleSummary.fb == null) {
          MutableList(scoreSize) { 0 }
        } else {
          // Fills from fbIndex up to one day past ovulation, capped at feIndex. With fbIndex 10,
          // ovIndex 13 and feIndex 15, it fills slots 0 to 4 and leaves slot 5 at 0.
          scoresInRange(
            scoreMap = scoreMap,
            summary = cycleSummary,
            startIdx = { it.fbIndex },
            endIdx = { min(it.feIndex, it.ovIndex + 1) },
            idxAtScores = if (scoreSize == cycleSummary.feIndex - cycleSummary.fbIndex + 1) {
              { cycle, at -> at - cycle.fbIndex }
            } else {
              // place the ovulation day second to last
              { cycle, at -> scoreSize - 2 + at - cycle.ovIndex }
            },
            size = scoreSize
          )
        }
      }

      is EnergyIndexStatus.Normal.Period -> {
        // Each period score lands at its own cycle index, so slots before pbIndex stay 0.
        scoresInRange(
          scoreMap = scoreMap,
          summary = cycleSummary,
          startIdx = { it.pbIndex },
          endIdx = { it.peIndex },
          idxAtScores = { _, at -> at },
          size = scoreSize
        )
      }
    }

    val scoreLabels = when (cycleStage) {
      is EnergyIndexStatus.Normal.FertileWindow -> {
        // Labels count days from ovulation: with fbIndex 10 and ovIndex 13, slots 0 to 5 read -3,
        // -2, -1, Ovu, +1, +2.
        scores.mapIndexed { idx, _ ->
          val labelIdx = idx - (cycleSummary.ovIndex - cycleSummary.fbIndex)
          when {
            idx > cycleSummary.ovIndex - cycleSummary.fbIndex -> "+$labelIdx"
            idx == cycleSummary.ovIndex - cycleSummary.fbIndex -> "Ovu"
            else -> "$labelIdx"
          }
        }
      }

      is EnergyIndexStatus.Normal.Period -> scores.mapIndexed { idx, _ ->
        if (idx == 0) "CD ${idx + 1}" else "${idx + 1}"
      }
    }

    // Today's slot counts days from the charted window's first day, the same origin the score
    // slots use.
    val todayIdxAtScores = when (cycleStage) {
      is EnergyIndexStatus.Normal.FertileWindow -> SimpleDate.now().daysSince(
        cycleSummary.fb
      )

      is EnergyIndexStatus.Normal.Period -> SimpleDate.now().daysSince(cycleSummary.pb)
    }

    // The ovulation slot is relative to fbIndex for the fertile chart and is the plain cycle index
    // for the period chart.
    val ovIdxAtScores = when (cycleStage) {
      is EnergyIndexStatus.Normal.FertileWindow -> cycleSummary.ovIndex - cycleSummary.fbIndex
      is EnergyIndexStatus.Normal.Period -> cycleSummary.ovIndex
    }

    val energyIdxCurrent = EnergyIdxCurrent(
      type = when (cycleStage) {
        is EnergyIndexStatus.Normal.FertileWindow -> EnergyIdxType.Fertile
        is EnergyIndexStatus.Normal.Period -> EnergyIdxType.Period
      },
      scores = scores,
      scoreLabels = scoreLabels,
      todayIdxAtScores = todayIdxAtScores,
      ovIdxAtScores = ovIdxAtScores,
      isSample = false
    )
    // isSample is false because the scores come from logged data.
    return SMTCEnergyIndex(
      type = energyIdxCurrent.type,
      scores = energyIdxCurrent.scores,
      scoreLabels = energyIdxCurrent.scoreLabels,
      todayIdxAtScores = energyIdxCurrent.todayIdxAtScores,
      ovIdxAtScores = energyIdxCurrent.ovIdxAtScores,
      isSample = energyIdxCurrent.isSample
    )
  }

  /**
   * Copies scores for cycle indexes start through end into a zero-filled list of size slots. Each
   * index becomes a scoreMap key by adding pb's reference day count, and becomes a slot through
   * idxAtScores. Days with no log stay 0, and a slot outside 0 until size throws
   * IndexOutOfBoundsException.
   */
  fun scoresInRange(
    scoreMap: Map<Int, Int>,
    summary: CycleSummary,
    startIdx: (CycleSummary) -> Int,
    endIdx: (CycleSummary) -> Int,
    idxAtScores: (CycleSummary, Int) -> Int,
    size: Int,
  ): List<Int> {
    val scores = MutableList(size) { 0 }
    val start = startIdx(summary)
    val end = endIdx(summary)
    val daysSinceReference = summary.pb.daysSinceReference()
    for (i in start..end) {
      val score = scoreMap.getOrDefault(i + daysSinceReference, 0)
      scores[idxAtScores(summary, i)] = score
    }
    return scores
  }

  override fun createState(data: SMTCardData): UiState {
    // The cast throws if data is any other card type; this factory only produces SMTCEnergyIndex.
    return UiState(data as SMTCEnergyIndex)
  }

  class UiState(
    index: SMTCEnergyIndex
  ) : SMT.SMTUiState<SMTCEnergyIndex>(
    data = index
  ) {
    /**
     * Rebuilt from the card data so the card composable receives an EnergyIdxCurrent holding the
     * same fields.
     */
    val energyIndex = EnergyIdxCurrent(
      type = index.type,
      scores = index.scores,
      scoreLabels = index.scoreLabels,
      todayIdxAtScores = index.todayIdxAtScores,
      ovIdxAtScores = index.ovIdxAtScores,
      isSample = index.isSample
    )

    @Composable
    override fun Content(position: Int) = SMTEnergyIndexCard(this)
  }
}
