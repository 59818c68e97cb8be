/*
 * Animates the sex insight card in three passes, with each listener instance bound to one pass by
 * its type code. The first pass cross-fades each text view with its overlay twin and moves the
 * charts, using the card's getPhaseWeight to turn the animator value into a weight. The second
 * pass counts numbers and chart progress up from zero and scales the position icons. Any other
 * type fades in the four position labels. Every pass reads animatedValue as a Float.
 */
package app.insight.symptom

import android.animation.ValueAnimator
import util.StringUtils
import com.weldetra.android.ui.insightv2.card.SexCard
import kotlin.math.roundToInt

class SexCardAnimationListener(val sexCard: SexCard, val type: Int): ValueAnimator.AnimatorUpdateListener{

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when(type){
            FIRST_PASSLINE -> {
                val value = animation.animatedValue as Float
                // alpha is the overlay weight and the originals get 1 - alpha, so at 0.3 the
                // originals show at 0.7 and the overlays at 0.3.
                val alpha = sexCard.getPhaseWeight(value)
                sexCard.binding.run{
                    primaryChart.setProgress(1 - alpha, alpha)
                    secondaryChart.setProgress(1f, alpha)
                    title.alpha = 1 - alpha
                    sexDaysCount.alpha = 1 - alpha
                    titleOverlay.alpha = alpha
                    sexDaysCountOverlay.alpha = alpha
                    sexPercent.alpha = 1 - alpha
                    sexPercentOverlay.alpha = alpha
                    caption.alpha = 1 - alpha
                    captionOverlay.alpha = alpha
                }
            }
            SECOND_PASSLINE -> {
                val value = animation.animatedValue as Float
                // Frames above 2 are ignored, which leaves the last counted values on screen.
                if(value <= 2){
                    val progress = sexCard.getPhaseWeight(value)
                    sexCard.binding.run {
                        primaryChart.setProgress(progress, 0f)
                        secondaryChart.setProgress(progress, 0f)
                        // Truncates, so 12 days at progress 0.5 shows 6.
                        sexDaysCount.setNumberText((sexCard.sexDayCount * progress).toInt().toString(), false)
                        sexPercent.setNumberText(sexCard.formatPercent(sexCard.sexPercentage * progress), true)
                        // Rounds to one decimal. At full progress, 23.46 becomes 234.6, rounds to
                        // 235 and displays as 23.5.
                        pregnancyChance.number.setNumberText(((sexCard.lastPregnancyPercentage * progress * 10).roundToInt() / 10f).toString(), true)
                        sexPosition.run {
                            // Each icon's scale is computed by StringUtils.interpolate from 1, the
                            // card's scale for that icon and progress. X and Y get the same value,
                            // so each icon scales uniformly.
                            firstIcon.scaleX = StringUtils.interpolate(1f, sexCard.firstScale, progress, sexCard.firstScale)
                            firstIcon.scaleY = StringUtils.interpolate(1f, sexCard.firstScale, progress, sexCard.firstScale)
                            secondIcon.scaleX = StringUtils.interpolate(1f, sexCard.secondScale, progress, sexCard.secondScale)
                            secondIcon.scaleY = StringUtils.interpolate(1f, sexCard.secondScale, progress, sexCard.secondScale)
                            thirdIcon.scaleX = StringUtils.interpolate(1f, sexCard.thirdScale, progress, sexCard.thirdScale)
                            thirdIcon.scaleY = StringUtils.interpolate(1f, sexCard.thirdScale, progress, sexCard.thirdScale)
                            fourthIcon.scaleX = StringUtils.interpolate(1f, sexCard.fourthScale, progress, sexCard.fourthScale)
                            fourthIcon.scaleY = StringUtils.interpolate(1f, sexCard.fourthScale, progress, sexCard.fourthScale)
                        }
                    }
                }
            }
            else -> {
                // Any type other than the first two, THIRD_PASSLINE included, fades the labels
                // using the raw animator value.
                val value = animation.animatedValue as Float
                sexCard.binding.sexPosition.run {
                    firstLabel.alpha = value
                    secondLabel.alpha = value
                    thirdLabel.alpha = value
                    fourthLabel.alpha = value
                }
            }
        }
    }

    companion object {
        const val FIRST_PASSLINE = 0
        const val SECOND_PASSLINE = 1
        const val THIRD_PASSLINE = 2
    }
}
