/*
 * Drives frame-by-frame redraws for several unrelated views from one ValueAnimator update
 * listener, choosing the behavior from the type code passed at construction. Each branch casts
 * target to the class its code expects, so type and target must be paired or the first frame
 * throws ClassCastException. Every branch reads animatedValue as a Float, so the animator must
 * produce floats.
 */
package app.insight.symptom

import android.animation.ValueAnimator
import com.weldetra.android.ui.insightv2.card.CMCard
import com.weldetra.android.ui.insightv2.card.StressCard
import com.weldetra.android.ui.widget.htextview.animatetext.LineText
import com.weldetra.android.ui.widget.htextview.animatetext.ScaleText
import com.google.android.exoplayer2.ui.DefaultTimeBar

class CardAnimationListener(val target: Any, val type: Int): ValueAnimator.AnimatorUpdateListener{
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when(type){
            ANIM_CMCARD -> {
                val cmcard = target as CMCard
                val value = animation.animatedValue as Float
                // Values 0 to 1 shrink the peacock from scale 1.2 to 1.0 with details hidden, so
                // 0.5 gives 1.1. Values above 1 fade the details in, so 1.5 gives alpha 0.5 and 2
                // gives full opacity.
                if (value <= 1) {
                    cmcard.binding.mostLogged.detailView.alpha = 0f
                    cmcard.binding.mostLogged.legendView.alpha = 0f
                    cmcard.binding.mostLogged.peacock.scale = 1.2f - 0.2f * value
                    cmcard.binding.mostLogged.peacock.invalidate()
                } else {
                    cmcard.binding.mostLogged.detailView.alpha = value - 1
                    cmcard.binding.mostLogged.legendView.alpha = value - 1
                }
            }
            ANIM_STRESS -> {
                val stressCard = target as StressCard
                val value = animation.animatedValue as Float
                var progress = 0f
                // Frames with a value above 2 leave the counter as it was.
                if(value <= 2){
                    // Ramp the count up, hold it, then ramp it back down
                    if(value >= 0f && value < stressCard.waveOffset){
                        // Rising phase: with waveOffset 0.5, a value of 0.25 shows half of
                        // currentCycleStressDays.
                        progress = value / stressCard.waveOffset
                    }else if(value >= stressCard.waveOffset &&
                            value < 0.5f * stressCard.animationMaxValue){
                        progress = 1f
                    }else if(value >= 0.5f * stressCard.animationMaxValue){
                        if(value < stressCard.waveAmplitude){
                            // Falling phase counts back toward zero. At or past waveAmplitude,
                            // progress stays 0 and the label shows 0.
                            progress = (stressCard.waveAmplitude - value)/stressCard.waveOffset
                        }
                    }
                    // Truncates toward zero, so 7 days at progress 0.5 displays 3.
                    stressCard.binding.tvTimesLow.setNumberText((stressCard.currentCycleStressDays * progress).toInt().toString(), false)
                }
            }
            ANIM_LINE -> {
                val lineText = target as LineText
                lineText.firstLinePosition = animation.animatedValue as Float
                lineText.textView.invalidate()
            }
            ANIM_SCALE -> {
                val scaleText = target as ScaleText
                scaleText.scale = animation.animatedValue as Float
                scaleText.textView.invalidate()
            }
            else -> {
                // Any type code other than the four constants lands here, so target must then be a
                // DefaultTimeBar.
                val timeBar = target as DefaultTimeBar
                timeBar.D = animation.animatedValue as Float
                timeBar.invalidate(timeBar.a)
            }
        }
    }

    /**
     * Type codes for the constructor. The time-bar branch has no constant and is reached by any
     * other value.
     */
    companion object {
        const val ANIM_CMCARD: Int = 0
        const val ANIM_STRESS: Int = 1
        const val ANIM_LINE: Int = 2
        const val ANIM_SCALE: Int = 3
    }
}
