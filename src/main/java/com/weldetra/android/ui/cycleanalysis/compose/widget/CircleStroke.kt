package com.weldetra.android.ui.cycleanalysis.compose.widget

import androidx.compose.ui.graphics.Color

/**
 * One arc of a cycle ring: the cycle days it covers (null draws nothing), its gradient colours and
 * how long, in ms, it takes to grow.
 */
data class CircleStroke(
  val range: IntRange?,
  val colors: List<Color>,
  val duration: Int? = null
)
