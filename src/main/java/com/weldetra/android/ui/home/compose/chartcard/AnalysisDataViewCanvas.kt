/*
 * Draws a horizontal cycle bar into a DrawScope. It paints a rounded background, a period segment
 * from the left edge, an fb-to-fe band, and a today dot with a small triangle under it. Each index
 * becomes an x position by dividing it by cycleLength and scaling to the canvas width. Later draws
 * paint over earlier ones, so the dot sits on top of both segments, and the highlighted flag only
 * swaps the segment colours.
 */
package com.weldetra.android.ui.home.compose.chartcard

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import com.weldetra.android.ui.cycleanalysis.compose.theme.paletteColor1
import com.weldetra.android.ui.cycleanalysis.compose.theme.paletteColor15
import com.weldetra.android.ui.cycleanalysis.compose.theme.paletteColor24
import com.weldetra.android.ui.cycleanalysis.compose.theme.paletteColor3
import com.weldetra.android.ui.cycleanalysis.compose.theme.paletteColor5
import com.weldetra.android.ui.cycleanalysis.compose.theme.paletteColor6
import com.weldetra.android.ui.cycleanalysis.compose.theme.paletteColor8
import kotlin.math.max

internal class AnalysisDataViewCanvas(
    private val state: HomeChartCardViewModel.CardUiState.AnalysisState,
    private val highlighted: Boolean
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        with(drawScope) {
            // 背景
            drawRoundRect(
                color = paletteColor3,
                topLeft = Offset(0f, 0f),
                size = Size(size.width, size.height),
                cornerRadius = CornerRadius(16.dp.toPx(), 16.dp.toPx())
            )

            // 经期指示
            if (state.peIndex > 0) {
                // Segment width scales with peIndex: peIndex 5 with cycleLength 28 on a 280px
                // canvas gives 50px. Taking max with the height keeps the segment at least as wide
                // as it is tall, so its 16dp corners still fit.
                val peWidth = (state.peIndex.toFloat() / state.cycleLength) * size.width
                drawRoundRect(
                    color = if (highlighted) paletteColor6 else paletteColor15,
                    topLeft = Offset(0f, 0f),
                    size = Size(
                        max(size.height, peWidth),
                        size.height
                    ),
                    cornerRadius = CornerRadius(
                        16.dp.toPx(),
                        16.dp.toPx()
                    )
                )
            }

            // fb 到 fe 区间指示
            var hasSafePeriod = false
            // The band is drawn only when fbIndex is positive and strictly before feIndex.
            // Otherwise hasSafePeriod stays false and the today dot gets no nudge.
            if (state.fbIndex > 0 && state.feIndex > state.fbIndex) {
                val fbWidth = (state.fbIndex.toFloat() / state.cycleLength) * size.width
                val feWidth = (state.feIndex.toFloat() / state.cycleLength) * size.width

                // This is drawn after the period segment, so it covers that segment wherever they
                // overlap. For example, fbIndex 12 and feIndex 17 on 28 days and 280px start at
                // 120px and span 50px.
                drawRoundRect(
                    color = if (highlighted) paletteColor5 else paletteColor24.copy(alpha = 0.3f),
                    topLeft = Offset(fbWidth, 0f),
                    size = Size(
                        max(size.height, feWidth - fbWidth),
                        size.height
                    ),
                    cornerRadius = CornerRadius(
                        16.dp.toPx(),
                        16.dp.toPx()
                    )
                )
                hasSafePeriod = true
            }

            // 今天的标记
            if (state.todayIndex >= 0 && state.todayIndex <= state.cycleLength) {
                // 落在区间两端时向内偏移
                val offset = if (hasSafePeriod) when (state.todayIndex) {
                    // On fbIndex the dot moves 5dp right and on feIndex 5dp left, so it sits
                    // inside the band rather than on its rounded end.
                    state.fbIndex -> 5.dp.toPx()
                    state.feIndex -> -5.dp.toPx()
                    else -> 0f
                } else 0f

                // The 4dp floor equals the outer circle's radius, so a dot at index 0 is not cut
                // off at the left edge.
                val x = max(
                    4.dp.toPx(),
                    (state.todayIndex.toFloat() / state.cycleLength) * size.width + offset
                )

                // 绘制今天标记
                drawCircle(
                    color = Color.White,
                    radius = 4.dp.toPx(),
                    center = Offset(x, size.height / 2)
                )

                // Drawing the smaller circle over the white one leaves a 1dp white ring around the
                // dot.
                drawCircle(
                    color = paletteColor8,
                    radius = 3.dp.toPx(),
                    center = Offset(x, size.height / 2)
                )

                // 绘制今天标记下方的三角形
                val triLength = 3.dp.toPx()
                // The triangle starts 3.6dp below the bar's bottom edge, outside the bar itself.
                val triTop = 3.6.dp.toPx() + size.height

                // The apex points up at x, and the base is 6dp wide and 3dp below it.
                val trianglePath = Path().apply {
                    moveTo(x, triTop)
                    lineTo(x - triLength, triTop + triLength)
                    lineTo(x + triLength, triTop + triLength)
                    close()
                }

                drawPath(path = trianglePath, color = paletteColor1)
            }
        }
    }
}
