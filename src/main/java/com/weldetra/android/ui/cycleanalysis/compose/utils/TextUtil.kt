/*
 * Computes the pixel height one line of text needs for a given paint.
 */
package com.weldetra.android.ui.cycleanalysis.compose.utils

import android.text.TextPaint

class TextUtil {
    companion object {
        fun getTextHeight(paint: TextPaint): Float {
            val fm = paint.fontMetrics
            // Top is negative above the baseline, so descent minus top spans the full glyph box.
            val height = Math.ceil(fm.descent.toDouble() - fm.top).toFloat()
            return height + 2f
        }
    }
}
