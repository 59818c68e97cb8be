/*
 * Draws a card that compares the last and current cycle, stage by stage, as pairs of vertical bars
 * that grow in with an animation. CycleLengthCard builds a five-tick y-axis from the longer of the
 * two cycle lengths. It then takes the stage list cached on the state, or builds and caches a new
 * one. Inside the chart's draw lambda it passes each stage to drawStageBar, together with the axis
 * maximum and one shared animated progress value. Below the chart, CycleLengthStageRow labels the
 * stages and LengthChartExplain shows the two bar colours. A mask covers the card when the state
 * holds sample data.
 */
package com.weldetra.android.ui.cycleanalysis.compose

import android.graphics.Typeface
import android.text.TextPaint
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.weldetra.android.R
import com.weldetra.android.ui.cycleanalysis.compose.theme.paletteColor1
import com.weldetra.android.ui.cycleanalysis.compose.theme.paletteColor2
import com.weldetra.android.ui.cycleanalysis.compose.theme.paletteColor8
import com.weldetra.android.ui.cycleanalysis.compose.theme.paletteColor11
import com.weldetra.android.ui.cycleanalysis.compose.theme.paletteColor12
import com.weldetra.android.ui.cycleanalysis.compose.theme.paletteColor13
import com.weldetra.android.ui.cycleanalysis.compose.theme.paletteColor14
import com.weldetra.android.ui.cycleanalysis.compose.theme.paletteColor15
import com.weldetra.android.ui.cycleanalysis.compose.theme.paletteColor21
import com.weldetra.android.ui.cycleanalysis.compose.theme.paletteColor24
import com.weldetra.android.ui.cycleanalysis.compose.theme.paletteColor25
import com.weldetra.android.ui.cycleanalysis.compose.theme.paletteColor26
import com.weldetra.android.ui.cycleanalysis.compose.widget.CycleChart
import com.weldetra.android.ui.cycleanalysis.compose.widget.Wrapper
import com.weldetra.android.ui.cycleanalysis.compose.theme.BoldText
import kotlinx.coroutines.delay

@Composable
fun CycleLengthStageRow(stages: List<CycleStage>) {
    Row(
        modifier = Modifier
            .padding(start = 44.dp, top = 8.dp, end = 16.dp)
            .fillMaxWidth(),
    ) {
        stages.forEach {
            BoldText(
                modifier = Modifier.weight(1f, true),
                text = it.name,
                fontSize = 12.sp,
                color = if (it.name == stages.last().name) paletteColor2 else paletteColor1,
                textAlign = TextAlign.Center
            )
        }
    }
}

@Composable
fun CycleLengthCard(uiState: CycleLengthState) {
    Wrapper.SectionView("") {
        Box(modifier = Modifier) {
            Column(modifier = Modifier) {

                // The bars wait this many milliseconds after the card first composes, then grow
                // over the duration below.
                val delay = 300L
                val duration = 1000

                // While showBar is true the progress target is 0. Setting it to false makes
                // animateFloatAsState run progress from 0 to 1 over 1000 ms with
                // FastOutSlowInEasing. That progress value is then shared by every bar and every
                // label.
                val showBar = remember { mutableStateOf(true) }

                val progress = animateFloatAsState(
                    targetValue = if (showBar.value) 0f else 1f,
                    animationSpec = tween(
                        durationMillis = duration,
                        easing = FastOutSlowInEasing
                    )
                )

                //模拟懒加载
                LaunchedEffect(Unit) {
                    // LaunchedEffect(Unit) runs once for as long as this composable stays in
                    // composition, so the flip to false happens only once.
                    delay(delay)
                    if (showBar.value) {
                        showBar.value = false
                    }
                }

                // Rounds the axis top up to a multiple of 4 so the four intervals are whole days.
                // For example, 29 gives tx 1 and interval (3 + 29) / 4 = 8, so the ticks are 0, 8,
                // 16, 24, 32. For 28 the ticks are 0, 7, 14, 21, 28.
                val maxValue = maxOf(uiState.current.cl, uiState.last.cl)
                val tx = maxValue.rem(4) //取余
                val interval =
                    if (tx == 0) maxValue / 4 else ((4 - tx) + maxValue) / 4 //每个分区间隔
                val stepPoints = intArrayOf(0, interval, interval * 2, interval * 3, interval * 4)

                //条形分布
                val res = LocalContext.current.resources
                // A list already on uiState.stages is reused as it is, so later changes to
                // current.fb or the lengths do not rebuild it. When current.fb is null only two
                // stages are built: cycle length and period.
                val stages = uiState.stages ?: (if (uiState.current.fb == null) {
                    listOf(
                        CycleStage(
                            uiState.last.cl,
                            uiState.current.cl,
                            res.getString(R.string.ca_length_stage_cl),
                            paletteColor26,
                            paletteColor8
                        ),
                        CycleStage(
                            uiState.getPeriodDays(true),
                            uiState.getPeriodDays(false),
                            res.getString(R.string.ca_length_stage_p),
                            paletteColor21,
                            paletteColor15
                        )
                    )
                } else {
                    // With fb present there are five stages. The fourth is measured for each cycle
                    // as the days from pb to ov.
                    listOf(
                        CycleStage(
                            uiState.last.cl,
                            uiState.current.cl,
                            res.getString(R.string.ca_length_stage_cl),
                            paletteColor26,
                            paletteColor8
                        ),
                        CycleStage(
                            uiState.getPeriodDays(true),
                            uiState.getPeriodDays(false),
                            res.getString(R.string.ca_length_stage_p),
                            paletteColor21,
                            paletteColor15
                        ),
                        CycleStage(
                            uiState.getFullCycleDays(true),
                            uiState.getFullCycleDays(false),
                            res.getString(R.string.ca_length_stage_fw),
                            paletteColor14,
                            paletteColor24
                        ),
                        CycleStage(
                            uiState.last.ov.daysSince(uiState.last.pb),
                            uiState.current.ov.daysSince(uiState.current.pb),
                            res.getString(R.string.ca_length_stage_fp),
                            paletteColor12,
                            paletteColor11
                        ),
                        CycleStage(
                            uiState.getLastStageDays(true),
                            uiState.getLastStageDays(false),
                            res.getString(R.string.ca_length_stage_lp),
                            paletteColor13,
                            paletteColor25
                        )
                    )
                }).also {
                    // The list is written back to the state on every composition, which caches it
                    // for the next pass.
                    uiState.stages = it
                }

                // The lambda receives the plot bounds from the chart. stepPoints.reversed()[0] is
                // interval * 4, the top tick, and each bar's height is a fraction of it.
                CycleChart.Chart(
                    vertical = stepPoints,
                    startPadding = 28.dp,
                ) { top, bottom, start, end ->

                    stages.forEachIndexed { index, stage ->
                        drawStageBar(
                            this,
                            index,
                            stage,
                            stepPoints.reversed()[0],
                            stagesCount = stages.size,
                            top,
                            bottom,
                            start,
                            end,
                            progress,
                            paletteColor1
                        )
                    }
                }

                CycleLengthStageRow(stages)

                LengthChartExplain()
            }

            // For sample data the mask is laid over the whole card through matchParentSize.
            // isLocked goes in as the first and third arguments and its negation as the second.
            if (uiState.isSample) {
                CycleChart.ChartMask(
                    uiState.isLocked,
                    !uiState.isLocked,
                    uiState.isLocked,
                    Modifier.matchParentSize()
                )
            }
        }
    }
}

@Composable
fun LengthChartExplain(){
    Row(
        modifier = Modifier
            .padding(start = 78.dp, top = 16.dp, end = 16.dp, bottom = 20.dp)
            .wrapContentHeight()
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(modifier = Modifier
            .size(12.dp)
            .clip(RoundedCornerShape(2.dp))
            .background(paletteColor26))
        BoldText(
            modifier = Modifier.padding(start = 7.dp),
            text = stringResource(id = R.string.ca_length_lc),
            fontSize = 12.sp,
            color = paletteColor1
        )
        Box(modifier = Modifier
            .padding(start = 32.dp)
            .size(12.dp)
            .clip(RoundedCornerShape(2.dp))
            .background(paletteColor8))
        BoldText(
            modifier = Modifier.padding(start = 7.dp),
            text = stringResource(id = R.string.ca_length_cc),
            fontSize = 12.sp,
            color = paletteColor1
        )
    }
}

/**
 * Draws one stage's pair of bars, last on the left and current on the right, inside slot number
 * index. Above the current bar it draws the signed difference between the two lengths.
 */
fun drawStageBar(
    drawScope: DrawScope,
    index: Int,
    data: CycleStage,
    maxPoint: Int,
    stagesCount: Int,
    top: Float,
    bottom: Float,
    start: Float,
    end: Float,
    animationValue: State<Float>,
    textColor: Color,
) {
    with(drawScope) {
        // A bar pair is 32.dp wide: two 12.dp bars plus an 8.dp gap.
        val case_w = 32.dp.toPx()
        val bar_w = 12.dp.toPx()
        val split_w = 8.dp.toPx()
        val text_space = bar_w / 3

        // The plot width is split into one equal slot per stage.
        val horizontalInterval = (end - start) / stagesCount

        // Centre the pair of bars inside this stage's slot
        val xStart =
            start + (horizontalInterval * (index + 1)) - horizontalInterval / 2 - case_w / 2

        // The canvas receiver gives access to nativeCanvas for the text drawn with an Android
        // TextPaint.
        drawContext.canvas.apply {
            val max = maxPoint.toFloat()
            val chartH = bottom - top

            //lastB
            val lastY = maxOf(bottom - ((data.lastLength / max) * chartH), top)
            drawScope.drawRoundRect(
                color = data.lastColor,
                topLeft = Offset(
                    x = xStart,
                    y = bottom - ((bottom - lastY) * animationValue.value)
                ),
                size = androidx.compose.ui.geometry.Size(
                    bar_w,
                    ((data.lastLength / max) * chartH) * animationValue.value
                ),
                cornerRadius = CornerRadius(bar_w, bar_w)
            )

            //currentB
            val currY = maxOf(bottom - ((data.currentLength / max) * chartH), top)
            drawScope.drawRoundRect(
                color = data.currentColor,
                topLeft = Offset(
                    x = xStart + split_w + bar_w,
                    y = bottom - ((bottom - currY) * animationValue.value)
                ),
                size = androidx.compose.ui.geometry.Size(
                    bar_w,
                    ((data.currentLength / max) * chartH) * animationValue.value
                ),
                cornerRadius = CornerRadius(bar_w, bar_w)
            )

            // A new paint is built on every draw of every stage. Its text size is converted from
            // sp with the draw scope's density.
            val paint = TextPaint().also {
                it.isAntiAlias = true
                it.textSize = 12.sp.toPx()
                it.typeface = Typeface.DEFAULT_BOLD
                it.color = textColor.toArgb()
            }
            val diff = data.currentLength - data.lastLength
            // Equal lengths show "+0". For example, last 28 and current 30 gives "+2", and the
            // reverse gives "-2".
            val diffTx = if (diff >= 0) "+${diff}" else diff.toString()
            val txW = paint.measureText(diffTx)

            // The text starts at the current bar's left edge, shifted left by an eighth of its
            // width. Its baseline rises with the animation to text_space above the current bar's
            // top.
            nativeCanvas.drawText(
                diffTx,
                xStart + split_w + bar_w - txW / 8,
                bottom - ((bottom - (currY - text_space)) * animationValue.value),
                paint
            )
        }
    }
}
