/*
 * Each frame, puts the animator's Int in place of numberStr within the fixed template text and
 * shows the result through view.setNumberText.
 */
package com.weldetra.android.ui.widget

import android.animation.ValueAnimator

class BigNumberIntUpdateListener(private val view: BigNumberTextView, private val text: String,
    private val numberStr: String, private val mode: Int) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        setAnimationText(animation)
    }

    private fun setAnimationText(animation: ValueAnimator) {
        // The animator must produce Int values, or the cast throws; in tenths mode an animated 35
        // shows as "3.5" and 40 as "4.0".
        val animatedValue = animation.animatedValue as Int
        // Mode 0 shows the value as is, any other mode shows it in tenths
        val numberText = if (mode == 0) {
            animatedValue.toString()
        } else {
            (animatedValue / 10f).toString()
        }
        val outText = text.replace(numberStr, numberText)
        view.setNumberText(outText, false)
    }
}
