/*
 * Draws a gradient rounded border around the card, plus a pulsing halo driven by an animatable
 * that ChartCardEffect runs from its start value toward 1. Both shapes use the same two-colour
 * linear gradient and 8 dp corners.
 */
package com.weldetra.android.ui.home.compose.chartcard

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

internal class ChartCardDrawLambda(
    private val animatable: Animatable<Float, AnimationVector1D>,
) : (DrawScope) -> Unit {
    /**
     * The static border covers the full draw size with a 1 dp stroke.
     */
    override fun invoke(scope: DrawScope) = with(scope) {
        val brush = Brush.linearGradient(
            colors = listOf(Color(0xFF918EFF), Color(0xFFFD99FF))
        )
        //绘制外边框
        drawRoundRect(
            brush = brush,
            topLeft = Offset(0.dp.toPx(), 0.dp.toPx()),
            size = Size(size.width, size.height),
            cornerRadius = CornerRadius(8.dp.toPx(), 8.dp.toPx()),
            style = Stroke(
                width = 1.dp.toPx()
            )
        )
        //光圈
        val brush1 = Brush.linearGradient(
            colors = listOf(Color(0xFF918EFF), Color(0xFFFD99FF))
        )
        // At animation value v, the halo starts 4v dp up and left and grows by 8v dp, so it
        // spreads evenly on every side. Its stroke thins from 1.5 dp to 0.5 dp and its alpha fades
        // from 1 to 0. For example, at v = 0.5 the offset is -2 dp, the size grows by 4 dp, the
        // stroke is 1 dp and the alpha is 0.5.
        drawRoundRect(
            brush = brush1,
            topLeft = Offset(
                -4.dp.toPx() * (animatable.value),
                -4.dp.toPx() * (animatable.value)
            ),
            size = Size(
                size.width + 8.dp.toPx() * animatable.value,
                size.height + 8.dp.toPx() * animatable.value
            ),
            cornerRadius = CornerRadius(8.dp.toPx(), 8.dp.toPx()),
            style = Stroke(
                width = 1.5.dp.toPx() - 1.dp.toPx() * animatable.value
            ),
            alpha = 1f - animatable.value
        )
    }

}
