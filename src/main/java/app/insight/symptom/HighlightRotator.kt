/*
 * Shows one cycle stage on the pattern chart and then reschedules itself to step through the
 * stages. Each run highlights the ring at the stage under the shared index, sets the label's text
 * and color from that stage, restarts the card's exit animator, advances the index and posts the
 * card's stage runnable again after three seconds.
 */
package app.insight.symptom

import com.weldetra.android.databinding.CardPatternChartBinding
import com.weldetra.android.ui.insightv2.card.SymptomAndMoodCard
import com.weldetra.android.ui.insightv2.chart.QuarterCycleRing
import kotlin.jvm.internal.Ref

class HighlightRotator(
    private val patternChartBinding: CardPatternChartBinding,
    private val isHighlighted: Boolean,
    private val highlightStages: List<QuarterCycleRing.QuarterCycleDay>,
    private val highlightStageIndex: Ref.IntRef,
    private val symptomCard: SymptomAndMoodCard<*>,
) : Runnable {

    override fun run() {
        // The index is an IntRef shared with whoever creates this runnable, so each advance
        // carries over to later runs; with three stages it reads 0, 1, 2, 0.
        patternChartBinding.quarterCycleRing.setHighlight(isHighlighted, highlightStages[highlightStageIndex.element])
        patternChartBinding.stageLabel.setText(highlightStages[highlightStageIndex.element].labelResId)
        patternChartBinding.stageLabel.setTextColor(highlightStages[highlightStageIndex.element].color)
        // A running animation is cancelled before start so that each stage begins a fresh run.
        if (symptomCard.exitAnimator!!.isRunning) symptomCard.exitAnimator!!.cancel()
        symptomCard.exitAnimator!!.start()
        // Move on to the next stage and schedule the following rotation.
        highlightStageIndex.element = (highlightStageIndex.element + 1) % highlightStages.size
        // Rescheduling stops once the card clears either its stage runnable or its handler.
        if (symptomCard.stageRunnable != null && symptomCard.stageHandler != null) {
            symptomCard.stageHandler!!.postDelayed(symptomCard.stageRunnable!!, 3000L)
        }
    }
}
