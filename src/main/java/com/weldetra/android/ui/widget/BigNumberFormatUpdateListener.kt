/*
 * Each frame, finds the formatted starting number in text, puts the formatted animated Int in its
 * place, and passes the result to view.setNumberText with false.
 */
package com.weldetra.android.ui.widget

import android.animation.ValueAnimator
import java.text.DecimalFormat

class BigNumberFormatUpdateListener(private val view: BigNumberTextView, private val text: String,
    private val decimalFormat: DecimalFormat, private val number: Int) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val animated = animation.animatedValue as Int
        // Both numbers go through the same DecimalFormat, so the search string matches how number
        // was written into text; if it is absent, text is shown unchanged.
        val oldNumText = decimalFormat.format(number)
        val newNumText: String = decimalFormat.format(animated)
        val outText = text.replace(oldNumText, newNumText)
        view.setNumberText(outText, false)
    }

}
