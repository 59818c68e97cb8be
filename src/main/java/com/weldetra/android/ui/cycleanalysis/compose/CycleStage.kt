/*
 * Holds a cycle stage's name with its last and current lengths and colours.
 */
package com.weldetra.android.ui.cycleanalysis.compose

import androidx.compose.ui.graphics.Color

data class CycleStage(
    val lastLength: Int,
    val currentLength: Int,

    val name: String,
    val lastColor: Color,
    val currentColor: Color,
)
