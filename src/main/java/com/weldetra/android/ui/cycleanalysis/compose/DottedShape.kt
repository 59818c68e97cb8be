/*
 * Builds a Compose Shape made of a row of full-height dashes. The width is split into equal slots
 * of about one step, and each slot is half filled from its left edge. The result is one generic
 * path outline.
 */
package com.weldetra.android.ui.cycleanalysis.compose

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt

data class DottedShape(val step: Dp) : Shape {

    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        val path = Path()
        val point = density.run { step.toPx() }

        // The slot count rounds width over step to the nearest whole number. For example, 100px at
        // an 8px step gives 13 slots of about 7.7px, each with a 3.85px dash. A width under half a
        // step gives zero slots and an empty path.
        val dotWidth = (size.width / point).roundToInt()
        val gapWidth = size.width / dotWidth
        repeat(dotWidth) { count ->
            path.addRect(
                Rect(
                    offset = Offset(count * gapWidth, 0f),
                    size = Size(gapWidth / 2, size.height)
                )
            )
        }
        path.close()

        return Outline.Generic(path)
    }
}
