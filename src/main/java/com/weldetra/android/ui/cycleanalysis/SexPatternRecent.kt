/*
 * Holds two integer lists, ovIndex, cycleCount and three flags; createSample builds fixed lists
 * with isSample true, ovIndex 5 and cycleCount 6, passing the lock and empty flags straight
 * through.
 */
package com.weldetra.android.ui.cycleanalysis

data class SexPatternRecent(
        val hadSex: List<Int>,
        val multiSex: List<Int>,
        val ovIndex: Int,
        val cycleCount: Int,
        val isSample: Boolean,
        val isLocked: Boolean,
        val isEmpty: Boolean
) {
    companion object {
        fun createSample(isLocked: Boolean, isEmpty: Boolean): SexPatternRecent {
            val hadSex = listOf(1, 1, 3, 1, 1, 3, 2)
            val multiSex = listOf(1, 3, 1, 2, 3, 3, 0)
            return SexPatternRecent(hadSex, multiSex, 5, 6, true, isLocked, isEmpty)
        }
    }
}
