package com.weldetra.android.ui.home.bottomsheetlog

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.weldetra.android.ui.dailylog.Intensity

/** The three levels the selector offers, left to right. */
private val severityLevels = listOf(Intensity.MILD, Intensity.MODERATE, Intensity.SEVERE)

private val severityTrackColor = Color(0xFFE0E0E0)

/**
 * A severity selector: three dots (mild, moderate, severe) on a line. The dots up to the chosen
 * level are filled. Tapping a dot chooses its level, tapping the chosen dot again clears it to
 * [Intensity.NONE]; taps are ignored unless [enabled]. [strokeWidth] and [radius] are in pixels.
 */
@Composable
fun severitySelectorInner(
  modifier: Modifier = Modifier,
  value: Intensity,
  onValueChange: (Intensity) -> Unit,
  strokeWidth: Float,
  radius: Float,
  enabled: Boolean = true
) {
  val height = with(LocalDensity.current) { (radius * 2 + strokeWidth).toDp() }
  val chosen = severityLevels.indexOf(value)
  Canvas(
    modifier = modifier
      .height(if (height > 0.dp) height else 1.dp)
      .pointerInput(value, enabled) {
        if (enabled) {
          detectTapGestures { offset ->
            val step = (size.width - radius * 2) / (severityLevels.size - 1)
            val index = ((offset.x - radius) / step + 0.5f).toInt()
              .coerceIn(0, severityLevels.size - 1)
            onValueChange(if (index == chosen) Intensity.NONE else severityLevels[index])
          }
        }
      }
  ) {
    val centerY = size.height / 2
    val step = (size.width - radius * 2) / (severityLevels.size - 1)
    drawLine(
      severityTrackColor,
      Offset(radius, centerY),
      Offset(size.width - radius, centerY),
      strokeWidth = strokeWidth
    )
    if (chosen > 0) {
      drawLine(
        brandPurple,
        Offset(radius, centerY),
        Offset(radius + step * chosen, centerY),
        strokeWidth = strokeWidth
      )
    }
    severityLevels.indices.forEach { i ->
      val center = Offset(radius + step * i, centerY)
      if (i <= chosen) {
        drawCircle(brandPurple, radius, center)
      } else {
        drawCircle(Color.White, radius, center)
        drawCircle(severityTrackColor, radius, center, style = Stroke(width = strokeWidth))
      }
    }
  }
}
