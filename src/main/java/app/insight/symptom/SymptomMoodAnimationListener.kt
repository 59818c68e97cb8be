/*
 * Animates the cycle pattern chart of a symptom or mood card in stages, with one listener per
 * stage chosen by type code. All stages read animatedValue as a Float. Fade-out and fade-in swap
 * the placeholder with the cycle ring and its labels. They also coordinate with the card's
 * stageHandler and stageRunnable: fade-out cancels a pending stage run, and fade-in posts it once
 * the fade reaches 1. The counter stages scale a count up from zero into the pattern label.
 */
package app.insight.symptom

import android.animation.ValueAnimator
import android.view.View
import com.weldetra.android.R
import com.weldetra.android.ui.insightv2.card.SymptomAndMoodCard
import timber.log.Timber

class SymptomMoodAnimationListener(val card: SymptomAndMoodCard<*>, val type: Int) : ValueAnimator.AnimatorUpdateListener{

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when(type){
            PRE_CYCLE_FADE_OUT -> {
                val value = animation.animatedValue as Float
                val cycleBinding = card.binding.patternChart
                // The cross-fade runs only before the card is initialized, so an initialized card
                // keeps its ring visible. The pending stage run is cancelled either way.
                if (!card.initialized) {
                    cycleBinding.placeholder.alpha = value
                    cycleBinding.cycleRing.alpha = 1 - value
                    cycleBinding.ringLabels.alpha = 1 - value
                }
                if (card.stageRunnable != null && card.stageHandler != null) {
                    card.stageHandler!!.removeCallbacks(card.stageRunnable!!)
                }
            }
            PRE_CYCLE_TEST_COUNTER -> {
                val value = animation.animatedValue as Float
                // Truncates, so 9 points at 0.5 shows 4.
                card.binding.patternChart.countLabel.text = card.resources.getString(R.string.pattern_count_label, (card.pointCount * value).toInt())
            }
            FADE_IN -> {
                val value = animation.animatedValue as Float
                val cycleBinding = card.binding.patternChart
                // Highlighting stays off while fading in. HIGHLIGHT_CYCLE turns it back on.
                cycleBinding.cycleRing.highlightEnabled = false
                cycleBinding.cycleRing.invalidate()
                cycleBinding.placeholder.alpha = 1 - value
                cycleBinding.cycleRing.alpha = value
                cycleBinding.ringLabels.alpha = value
                // Exact equality: the stage runnable is posted only on a frame whose value is
                // exactly 1f.
                if(value == 1f && card.stageRunnable != null && card.stageHandler != null){
                     card.stageHandler!!.post(card.stageRunnable!!)
                }
            }
            HIGHLIGHT_CYCLE -> {
                val value = animation.animatedValue as Float
                val cycleBinding = card.binding.patternChart
                cycleBinding.cycleRing.highlightEnabled = true
                // The highlight grows from 0.7 at value 0 to 1.0 at value 1, so 0.5 gives 0.85.
                cycleBinding.cycleRing.highlightScale = 0.7f + 0.3f * value
                cycleBinding.cycleRing.invalidate()
            }
            UPDATE_CYCLE_STAGE -> {
                val value = animation.animatedValue as Float
                val cycleBinding = card.binding.patternChart
                // Only visibility changes here. The log reports that visibility and the current
                // horizontal scale.
                cycleBinding.stageInfo.visibility = View.VISIBLE
                Timber.d(
                        "animate stageInfo, visible: %s, scale: %s",
                        (cycleBinding.stageInfo.visibility == View.VISIBLE).toString(),
                        cycleBinding.stageInfo.scaleX.toString()
                )
            }
            else -> {
                val value = animation.animatedValue as Float
                // Any other type, PRE_CYCLE_SELECTION_COUNTER included, counts up to selectedDay
                // instead of pointCount.
                card.binding.patternChart.countLabel.text = card.resources.getString(R.string.pattern_count_label, (card.selectedDay * value).toInt())
            }
        }
    }

    companion object {
        const val PRE_CYCLE_FADE_OUT = 0
        const val PRE_CYCLE_TEST_COUNTER = 1
        const val FADE_IN = 2
        const val HIGHLIGHT_CYCLE = 3
        const val UPDATE_CYCLE_STAGE = 4
        const val PRE_CYCLE_SELECTION_COUNTER = 5
    }
}
