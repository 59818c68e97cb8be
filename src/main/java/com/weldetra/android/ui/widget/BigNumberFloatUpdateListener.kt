/*
 * Animates a number inside a display string: each frame takes the animator's Float, scales it by
 * factor, puts it in place of every occurrence of numberStr in the fixed template text, and shows
 * the result through BigNumberTextView.setTextWithLargeInteger.
 */
package com.weldetra.android.ui.widget

import android.animation.ValueAnimator
import kotlin.math.roundToInt

class BigNumberFloatUpdateListener(private val view: BigNumberTextView, private val text: String,
    private val numberStr: String, private val factor: Float, private val mode: Int) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        setAnimationText(animation)
    }

    private fun setAnimationText(animation: ValueAnimator) {
        val animatedValue = animation.animatedValue as Float
        // Mode 0 rounds to whole numbers, any other mode to one decimal place
        if (mode == 0) {
            val outText = text.replace(numberStr, (animatedValue * factor).roundToInt().toString())
            BigNumberTextView.setTextWithLargeInteger(view, outText)
        } else {
            // Example: value 0.5 and factor 7 give 35 tenths, so "3.5" is shown; a whole result
            // keeps its decimal, as in "4.0".
            val outText = text.replace(numberStr, ((animatedValue * factor * 10).roundToInt() / 10f).toString())
            BigNumberTextView.setTextWithLargeInteger(view, outText)
        }
    }
}
