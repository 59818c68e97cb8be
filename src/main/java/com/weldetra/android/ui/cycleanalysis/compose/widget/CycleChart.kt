/*
 * Draws the cycle-analysis charts with Compose: animated ring gauges, a line-chart frame with a
 * dashed grid, and a translucent mask that shows a premium unlock button, an add-period prompt or
 * caller text. Ring angles come from integer values divided by base100 and scaled to 360 degrees,
 * then shifted by -90 so zero sits at twelve o'clock. Circle always starts its ring at zero, and
 * StrokeCircle does so when initWithZero is set. In both, a LaunchedEffect flips a remembered flag
 * after 300 ms, and animateFloatAsState then sweeps to the real angle. CycleCircle adds a position
 * dot and arrow to StrokeCircle through its onDraw hook. Any Box content composes on top of all
 * canvas drawing.
 */
package com.weldetra.android.ui.cycleanalysis.compose.widget

import android.content.Context
import android.graphics.Typeface
import android.text.TextPaint
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.weldetra.android.R
import com.weldetra.android.model.PremiumManager
import com.weldetra.android.ui.cycleanalysis.CycleAnalysisViewModel
import com.weldetra.android.ui.cycleanalysis.LocalEventHandler
import com.weldetra.android.ui.cycleanalysis.LocalLogging
import com.weldetra.android.ui.cycleanalysis.compose.theme.BoldText
import com.weldetra.android.ui.cycleanalysis.compose.theme.paletteColor1
import com.weldetra.android.ui.cycleanalysis.compose.theme.paletteColor2
import com.weldetra.android.ui.cycleanalysis.compose.theme.paletteColor3
import com.weldetra.android.ui.cycleanalysis.compose.theme.paletteColor6
import com.weldetra.android.ui.cycleanalysis.compose.theme.paletteColor8
import com.weldetra.android.ui.cycleanalysis.compose.utils.TextUtil
import com.weldetra.log.Blaster
import timber.log.Timber
import kotlin.math.cos
import kotlin.math.sin
import kotlinx.coroutines.delay

/**
 * Holds no state; every member lives in the companion object, so callers use them as
 * CycleChart.Circle(...) and so on.
 */
class CycleChart {
    companion object {

        /**
         * Shared by both click paths of ChartMask. It opens the premium flow with the fixed tag
         * "cycle_analysis_v2" plus the screen's pageSource, and records the click event only after
         * navigation has been requested.
         */
        private fun unlockPremium(context: Context, pageSource: String) {
            Timber.d("Unlock  Click clickFunc invoke")
            PremiumManager.instance.navigateToPremium(context, "cycle_analysis_v2", pageSource)
            Blaster.e("button_click_cycle_analysis_try_unlock", null)
        }

        /**
         * 添加经期的空状态提示
         */
        @Composable
        fun AddPeriod(
            model: CycleAnalysisViewModel = viewModel()
        ) {
            // Read during composition, because the click lambda runs outside composition and
            // cannot read a composition local itself.
            val onClickAddPeriod = LocalEventHandler.current.onClickAddPeriod
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The string takes one format argument: 2 when the user state has
                // isFewerCyclesRequired set, otherwise 3.
                Text(
                    text = stringResource(
                        R.string.cycle_analysis_cycle_empty_cta_content,
                        if (model.smtUserState.isFewerCyclesRequired) 2 else 3
                    ),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 38.dp),
                    color = paletteColor8,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center
                )
                // The button is hidden for purpose 2 (pregnancy). Only the explanation text is shown then.
                if (model.smtUserState.appPurpose != 2) {
                    val content = stringResource(R.string.cycle_analysis_cycle_empty_cta)
                    // The rounded background comes before the inner padding, so that padding
                    // becomes the inside margin of the pill.
                    BoldText(modifier = Modifier
                        .padding(top = 16.dp)
                        .background(paletteColor8, RoundedCornerShape(42.dp))
                        .padding(vertical = 16.dp, horizontal = 24.dp)
                        .wrapContentHeight(Alignment.CenterVertically)
                        .clickable { onClickAddPeriod() },
                        text = content,
                        fontSize = 16.sp,
                        color = Color.White,
                        textAlign = TextAlign.Center
                    )

                }
            }
        }


        /**
         * 圆利用绘图画的
         */
        @Composable
        fun Circle(
            color: Color,
            from: Int,
            to: Int,
            base100: Int,
            size: Dp = 70.dp,
            content: @Composable BoxScope.() -> Unit
        ) {
            // Starts true, so the first frame targets 0 degrees. The sweep only begins once the
            // LaunchedEffect below sets it to false.
            var isInitQueryJustFinished by remember {
                mutableStateOf(true)
            }
            // Once the flag clears, the target becomes the span scaled to a full turn. For
            // example, from 10, to 35 and base100 100 give a 90 degree sweep. base100 must be
            // non-zero.
            val progressTarget = if (isInitQueryJustFinished) {
                0f
            } else {
                (360 * ((to - from).toFloat() / base100))
            }
            // animateFloatAsState starts at its first target (0) and tweens for 1000 ms whenever
            // the target changes. The ring therefore grows once after the delay, and animates
            // again if from, to or base100 change later.
            val progress by animateFloatAsState(
                targetValue = progressTarget,
                animationSpec = tween(durationMillis = 1000, easing = FastOutSlowInEasing)
            )
            // Keyed on Unit, so it runs once each time this enters composition. The 300 ms pause
            // shows the empty ring before the sweep starts.
            LaunchedEffect(key1 = Unit) {
                delay(300)
                if (isInitQueryJustFinished) {
                    isInitQueryJustFinished = false
                }
            }

            Box(modifier = Modifier.size(size), contentAlignment = Alignment.Center) {
                // Inside this Canvas, a plain size means the Dp parameter, because a local name
                // wins over the DrawScope receiver's member. this.size is the canvas Size.
                Canvas(modifier = Modifier.fillMaxSize()) {
                    // 背景
                    val centerCircleRadius = 28.dp.toPx()
                    val centerOffset = Offset(this.size.width / 2, this.size.height / 2)
                    // A white disc of 28 dp radius sits behind the content. With the default 70 dp
                    // box it fits just inside the track's inner edge at 29 dp.
                    drawCircle(color = Color.White, radius = centerCircleRadius, center = centerOffset)

                    //外层轨道
                    val trackSize = size.toPx() - 6.dp.toPx()
                    // trackSize is the centre-line diameter of the arc, and the 6 dp stroke is
                    // centred on it. With 70 dp, the ring spans radii 29 to 35 dp, so its outer
                    // edge meets the box edge.
                    val topLeft = Offset(this.size.width / 2 - trackSize / 2, this.size.height / 2 - trackSize / 2)
                    val trackSizeF = Size(trackSize, trackSize)

                    // The full-circle track is drawn first so that the coloured progress arc lies
                    // on top of it.
                    drawArc(
                        color = paletteColor3,
                        startAngle = 0f,
                        sweepAngle = 360f,
                        useCenter = false,
                        topLeft = topLeft,
                        size = trackSizeF,
                        style = Stroke(
                            width = 6.dp.toPx(),
                            cap = StrokeCap.Round
                        )
                    )

                    // The start angle is where from falls on the dial. For example, from 10 of 100
                    // gives 36 degrees, which becomes -54 after the shift, so the arc begins 36
                    // degrees clockwise from twelve o'clock.
                    val startAngle = (from.toFloat() / base100) * 360
                    drawArc(
                        color = color,
                        startAngle = startAngle - 90, // 0度方向为水平右则需-90度
                        sweepAngle = progress,
                        useCenter = false,
                        topLeft = topLeft,
                        size = trackSizeF,
                        style = Stroke(
                            width = 6.dp.toPx(),
                            cap = StrokeCap.Round
                        )
                    )
                }

                // Caller content composes after the Canvas, so it draws above the rings, centred
                // by the Box.
                content()
            }
        }

        @Composable
        fun CircleView(
            color: Color,
            from: Int,
            to: Int,
            base100: Int,
            internal: @Composable BoxScope.() -> Unit,
            content: @Composable ColumnScope.() -> Unit
        ) {
            Column(
                modifier = Modifier.wrapContentSize(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // CircleView fixes the ring at 70 dp and hands internal to the ring's BoxScope.
                // content is laid out below the ring in the column.
                Circle(
                    color = color,
                    from = from,
                    to = to,
                    base100,
                    70.dp,
                    internal
                )
                content()
            }
        }


        /**
         * chart + mask
         */
        @Composable
        fun ChartMask(
            isUnlockStatus: Boolean = false,
            isAddPeriodCTA: Boolean = false,
            showCrown: Boolean = true,
            modifier: Modifier,
            sizeBuilder: Modifier = Modifier.size(60.dp),
            alpha: Float = 0.7f,
            defaultMaskText: @Composable BoxScope.() -> Unit = {}
        ) {
            // Both values are captured here because the click lambdas run outside composition.
            val context = LocalContext.current
            val pageSource = LocalLogging.current.pageSource
            // The whole mask is clickable, but a tap only reaches the unlock flow while
            // isUnlockStatus is true; otherwise it is just logged. The colour Color(0xFFFFFF) has
            // zero alpha as an Int colour, and copy raises the alpha to 0.8, giving white at 80
            // percent over the chart.
            Box(modifier = modifier
                .clickable {
                    Timber.d("Unlock Mask Click ")
                    if (isUnlockStatus) {
                        unlockPremium(context, pageSource)
                    }
                }
                .background(Color(0xFFFFFF).copy(alpha = 0.8f)),
                contentAlignment = Alignment.Center) {
                //显示解锁按钮
                if (isUnlockStatus) {
                    // The branch order sets the priority: the unlock button wins over the
                    // add-period prompt, which wins over the caller's default text. The button's
                    // own click reaches the same unlockPremium call as the mask.
                    unlockButton(modifier = sizeBuilder,
                        showCrown,
                        onClick = {
                            Timber.d("Unlock Icon Click ")
                            if (isUnlockStatus) {
                                unlockPremium(context, pageSource)
                            }
                        })
                } else if (isAddPeriodCTA) {
                    // AddPeriod resolves its own CycleAnalysisViewModel through viewModel(), from
                    // whichever owner the current composition scopes.
                    AddPeriod()
                } else {
                    defaultMaskText()
                }
            }
        }

        @Composable
        fun Chart(
            modifier: Modifier = Modifier
                .fillMaxWidth()
                .height(168.dp)
                .padding(start = 16.dp, end = 16.dp),
            chartName: String = "Days",
            vertical: IntArray,
            showNumberAtVertical: Boolean = true,
            startPadding: Dp = 0.dp,
            middleChartSize: Dp = 0.dp,
            chartBuild: DrawScope.(
                topY: Float,
                bottomY: Float,
                startX: Float,
                endX: Float
            ) -> Unit
        ) {
            // The y of the chartName baseline, measured from the canvas top.
            val yTitleOffset = 10.dp

            Box(modifier = modifier) {
                Canvas(modifier = Modifier.fillMaxSize()) {
                    // bottomX is the left edge where grid lines begin. Labels are still drawn at x
                    // 0, so startPadding is the room left for them.
                    val bottomX = startPadding.toPx()
                    // bottomY is the y of the first grid line, measured down from the top.
                    // middleChartSize pushes the grid down and shrinks realHeight by the same
                    // amount.
                    val bottomY = 0 + middleChartSize.toPx()
                    val realHeight = size.height - bottomY
                    // Lines are spread evenly. With 4 values, a 168 dp canvas and middleChartSize
                    // 0, gap is 56 dp and the lines fall at 0, 56, 112 and 168 dp. A single value
                    // makes gap infinite; an empty array makes it negative, and no lines are
                    // drawn.
                    val gap = realHeight / (vertical.size - 1)

                    // A native TextPaint is needed because labels are drawn through the Android
                    // canvas. It is rebuilt on every draw pass.
                    val textPaint = TextPaint().apply {
                        this.isAntiAlias = true
                        textSize = 12.dp.toPx()
                        typeface = Typeface.DEFAULT_BOLD
                        this.color = paletteColor1.toArgb()
                    }
                    // 绘制横向刻度线
                    vertical.forEachIndexed { index, i ->
                        val y = if (index == 0) {
                            bottomY
                        } else {
                            index * gap + bottomY
                        }

                        drawLine(
                            color = paletteColor6,
                            start = Offset(bottomX, y),
                            end = Offset(size.width, y),
                            pathEffect = PathEffect.dashPathEffect(
                                floatArrayOf(2.dp.toPx(), 1.5.dp.toPx()),
                                0f
                            )
                        )
                        // Labels map top to bottom: vertical[0] labels the top line. Each label
                        // starts at x 0 and is shifted by half the text height, less 4 dp, from
                        // its line.
                        if (showNumberAtVertical) {
                            drawContext.canvas.nativeCanvas.drawText(
                                i.toString(),
                                0f,
                                y + TextUtil.getTextHeight(textPaint) / 2 - 4.dp.toPx(),
                                textPaint
                            )
                        }
                    }

                    if (showNumberAtVertical) {
                        drawContext.canvas.nativeCanvas.drawText(
                            chartName,
                            0f,
                            yTitleOffset.toPx(),
                            textPaint
                        )
                    }

                    // chartBuild runs last, so the caller's series draws above the grid and
                    // labels. It receives the full canvas height, 0 to size.height, rather than
                    // the grid's inset top, along with the grid's left edge and the canvas width.
                    chartBuild(0f, size.height, bottomX, size.width)
                }
            }
        }

        @Composable
        fun StrokeCircle(
            color: Color,
            strokeRangeList: List<CircleStroke>,
            base100: Int,
            size: Dp = 100.dp,
            internalSize: Dp = 80.dp,
            // 为 true 时圆环从 0 开始动画
            initWithZero: Boolean = false,
            onDraw : DrawScope.() -> Unit = {},
            content: @Composable BoxScope.() -> Unit = {}
        ) {
            // The first frame targets zero only when initWithZero is true. When it is false, each
            // arc appears at its full sweep at once, because animateFloatAsState begins at its
            // first target.
            var isInitQueryJustFinished by remember {
                mutableStateOf(initWithZero)
            }
            // Each stroke gets one animated value, index-aligned with strokeRangeList. Strokes
            // without a range keep a null slot so that indexes still match in the draw loop. A
            // missing duration becomes 0 ms, so that arc jumps straight to its target.
            val progressArray = strokeRangeList.map {
                it.range?.let { range ->
                    val progressTarget = if (isInitQueryJustFinished) {
                        0f
                    } else {
                        (360 * ((range.last - range.first).toFloat() / base100))
                    }
                    animateFloatAsState(
                        targetValue = progressTarget,
                        animationSpec = tween(
                            durationMillis = it.duration ?: 0,
                            easing = FastOutSlowInEasing
                        )
                    )
                }
            }
            LaunchedEffect(key1 = Unit) {
                delay(300)
                if (isInitQueryJustFinished) {
                    isInitQueryJustFinished = false
                }
            }

            Box(modifier = Modifier.size(size), contentAlignment = Alignment.Center) {
                Canvas(modifier = Modifier.fillMaxSize()) {
                    // 背景轨道
                    val trackWidth = size.toPx() / 2 - internalSize.toPx() / 2
                    drawCircle(
                        color = color,
                        radius = size.toPx() / 2 - trackWidth / 2,
                        style = Stroke(trackWidth)
                    )

                    val sizeF = internalSize.toPx()
                    // This equals trackWidth, so the coloured arcs exactly cover the background
                    // ring.
                    val strokeWidth = (size - internalSize).toPx() / 2
                    strokeRangeList.forEachIndexed { index, i ->
                        i.range?.let { range ->
                            val brush = Brush.linearGradient(i.colors)

                            // The bounding square has a side of internalSize plus strokeWidth (90
                            // dp by default) and is centred on the canvas. Its centre line
                            // therefore lies at the same 45 dp radius as the track.
                            val origin = Offset(
                                this.size.width / 2 - sizeF / 2 - strokeWidth / 2,
                                this.size.height / 2 - sizeF / 2 - strokeWidth / 2
                            )
                            val startAngle = (range.first.toFloat() / base100) * 360 - 90
                            // The sweep is read from the animated state, so arcs grow while the
                            // animation runs. Arcs are drawn in list order, and later ones overlap
                            // earlier ones.
                            val endAngle = progressArray[index]?.value ?: 0f

                            drawArc(
                                brush = brush,
                                startAngle = startAngle,
                                sweepAngle = endAngle,
                                useCenter = false,
                                topLeft = origin,
                                size = Size(
                                    sizeF + strokeWidth,
                                    sizeF + strokeWidth
                                ),
                                alpha = 1f,
                                style = Stroke(
                                    strokeWidth,
                                    cap = StrokeCap.Round
                                )
                            )
                        }
                    }

                    // onDraw runs after all arcs, so its drawing lies over the ring but under the
                    // Box content.
                    onDraw()
                }

                content()
            }
        }

        /**
         * 带进度箭头的环形图
         */
        @Composable
        fun CycleCircle(
            dotColor: Color = paletteColor2,
            trackColor: Color,
            progressColor: Color,
            size: Dp = 100.dp,
            internalSize: Dp = 80.dp,
            initWithZero: Boolean = false,
            strokeRangeList: List<CircleStroke>,
            progress: Int,
            base100: Int,
            //onDraw 绘制在 content 之下
            onDraw : DrawScope.() -> Unit = {},
            content: @Composable BoxScope.() -> Unit = {}
        ) {
            // The ring and its animation come from StrokeCircle. This wrapper only adds the
            // progress marker through onDraw, and adds nothing while progress is negative.
            StrokeCircle(
                color = trackColor,
                strokeRangeList = strokeRangeList,
                base100 = base100,
                size = size,
                internalSize = internalSize,
                initWithZero = initWithZero,
                onDraw = {
                    if (progress >= 0) {
                        // Progress 25 of base100 100 gives 90 degrees.
                        val progressTarget = (360 * (progress.toFloat() / base100))

                        val progressEndPar = progressTarget
                        // x is the same angle measured from three o'clock, as trigonometry
                        // expects, and d converts it to radians.
                        val x = progressEndPar - 90.0f
                        val d = x * Math.PI / 180
                        // Both offsets end up scaled by (internalSize - 3 dp) / 2: cosValue is
                        // halved later at x0, and sinValue is halved here. The arrow tip therefore
                        // sits 1.5 dp inside the ring's inner edge. With 80 dp and progress 25 of
                        // 100, d is 0 and the tip lies 38.5 dp right of centre.
                        val cosValue = cos(d) * (internalSize - 3.dp).toPx()
                        val sinValue = sin(d) * (internalSize - 3.dp).toPx() / 2
                        // arrowXF is the ring width, 10 dp by default.
                        val arrowXF = (size / 2 - internalSize / 2).toPx()
                        val internalSizeF = internalSize.toPx()
                        val arrowRadius = 4.dp.toPx()

                        val origin = Offset(
                            this.size.width / 2 - internalSizeF / 2 - arrowXF / 2,
                            this.size.height / 2 - internalSizeF / 2 - arrowXF / 2
                        )

                        // A 0.1 degree arc with round caps shows as a dot on the ring's centre
                        // line at the progress angle. Its stroke is the ring width less 4 dp,
                        // which gives a 6 dp dot by default.
                        drawArc(
                            color = progressColor,
                            startAngle = progressEndPar.toFloat() - 90,
                            sweepAngle = 0.1f,
                            useCenter = false,
                            topLeft = origin,
                            size = Size(
                                internalSizeF + arrowXF,
                                internalSizeF + arrowXF
                            ),
                            style = Stroke(
                                arrowXF - arrowRadius, cap = StrokeCap.Round,
                            )
                        )

                        val x0 = ((this.size.width / 2) + cosValue / 2).toFloat()
                        val y0 = ((this.size.height / 2) + sinValue).toFloat()

                        // This local size shadows the Dp parameter from here on. It keeps the draw
                        // area size so it can be put back after the transform.
                        val size = drawContext.size
                        drawContext.canvas.save()
                        // Rotating about the tip by the progress angle turns the triangle, which
                        // points up when unrotated, so that it always points outward toward the
                        // ring. At 0 degrees it sits at twelve o'clock, pointing up.
                        drawContext.transform.rotate(
                            progressEndPar.toFloat(),
                            pivot = Offset(x0, y0)
                        )
                        // The apex is at the tip, with an 8 dp base 4 dp below it.
                        val path = Path().apply {
                            moveTo(x0, y0)
                            lineTo(x0 - arrowRadius, y0 + arrowRadius)
                            lineTo(x0 + arrowRadius, y0 + arrowRadius)
                            close()
                        }
                        drawPath(path, dotColor)
                        // Pops the rotation pushed by save, so later drawing is not rotated.
                        drawContext.canvas.restore()
                        // 恢复旋转前保存的 size
                        drawContext.size = size

                        // This calls CycleCircle's own onDraw parameter, not StrokeCircle's. The
                        // caller's drawing therefore goes over the marker, and is skipped entirely
                        // when progress is negative.
                        onDraw()
                    }
                },
                content = { content() }
            )
        }
    }
}
