/*
 * Pairs a list of SexInput.NewIntercourse entries with an integer ovIndex; the companion object is
 * empty.
 */
package com.weldetra.android.ui.cycleanalysis

import com.weldetra.android.ui.dailylog.SexInput

data class SexPatternCurrent(
        val sexList: List<SexInput.NewIntercourse>,
        val ovIndex: Int) {
    companion object { }
}
