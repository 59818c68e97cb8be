/*
 * Each frame, scales every number in numberStrList by the animator's Int, read as a percentage,
 * inside the template text. Mode 0 shows the result through setTextWithLargeInteger; any other
 * mode uses setNumberText.
 */
package com.weldetra.android.ui.widget

import android.animation.ValueAnimator
import java.text.DecimalFormat

class BigNumberListUpdateListener(private val text: String,
    private val numberStrList: List<String>, private val view: BigNumberTextView,
    private val decimalFormat: DecimalFormat, private val mode: Int) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        setAnimationText(animation)
    }

    private fun setAnimationText(animation: ValueAnimator) {
        var outText = text
        val animatedValue = animation.animatedValue as Int
        for (numberText: String in numberStrList) {
            if (!numberText.contains(".")) {
                // Integer division drops the fraction, so 50 percent of 7 gives 350 / 100 = 3; an
                // entry that is not a plain integer makes toInt throw.
                val number = numberText.toInt()
                outText = outText.replace(numberText,
                    ((animatedValue.times(number)) / 100).toString())
            } else {
                val number = numberText.toFloat()
                // Int times Float yields a Float, so 50 percent of 2.5 formats 125 / 100 = 1.25.
                val replacement = decimalFormat
                    .format(((animatedValue.times(number)) / 100))
                outText = outText.replace(numberText, replacement)
            }
        }
        if (mode == 0) {
            BigNumberTextView.setTextWithLargeInteger(view, outText)
        } else {
            view.setNumberText(outText, false)
        }
    }
}
