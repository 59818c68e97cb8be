/*
 * Renders a card that summarises cycle lengths: two headline numbers, an optional list of
 * out-of-range cycles, an animated trend chart, a legend and a short analysis box. CycleTrendCard
 * reads everything from one CycleTrendState and hands slices of it to the smaller composables. The
 * isLocked and isSample flags decide which values are masked and where the mask sits. TrendChart
 * maps each value to a canvas point, drops values above a threshold and bridges the gaps with
 * dashed lines, using findNextOffset and findPrevOffset to find the neighbouring valid points. One
 * LaunchedEffect drives two animated fractions that first reveal the line from left to right and
 * then fade in the point markers.
 */
package com.weldetra.android.ui.cycleanalysis.compose

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.util.TypedValue
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.isSpecified
import androidx.compose.ui.geometry.isUnspecified
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.weldetra.android.R
import com.weldetra.android.ui.cycleanalysis.CycleSummary
import com.weldetra.android.ui.cycleanalysis.compose.theme.StyledText
import com.weldetra.android.ui.cycleanalysis.compose.theme.paletteColor1
import com.weldetra.android.ui.cycleanalysis.compose.theme.paletteColor2
import com.weldetra.android.ui.cycleanalysis.compose.theme.paletteColor20
import com.weldetra.android.ui.cycleanalysis.compose.theme.paletteColor3
import com.weldetra.android.ui.cycleanalysis.compose.theme.paletteColor6
import com.weldetra.android.ui.cycleanalysis.compose.theme.paletteColor7
import com.weldetra.android.ui.cycleanalysis.compose.theme.paletteColor8
import com.weldetra.android.ui.cycleanalysis.compose.theme.createBoldSpanStyle
import com.weldetra.android.ui.cycleanalysis.compose.utils.TextUtil
import com.weldetra.android.ui.cycleanalysis.compose.widget.CycleChart
import com.weldetra.android.ui.cycleanalysis.compose.widget.notesButton
import kotlinx.coroutines.delay
import kotlin.math.min

/**
 * Top-level card. The headline row shows the average and the count of abnormal cycles, followed by
 * the chart section. A Box wraps everything so that a mask can be laid over either the chart area
 * or the whole card.
 */
@Composable
fun CycleTrendCard(uiState: CycleTrendState) {

    Box {
        Column {
            GreyTitle(stringResource(R.string.ca_cycle_trend_left_avg_cycle_middle), CAInfoConfig.AboutMenstrualCycle)
            Row(modifier = Modifier
                .padding(start = 16.dp, end = 16.dp)
                .fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {

                // When locked, only the average is hidden behind ChartMask; the unit label and the
                // abnormal-cycle count beside it are still shown.
                if (uiState.isLocked) {
                    Row(verticalAlignment = Alignment.Bottom) {
                        CycleChart.ChartMask(
                            true,
                            false,
                            false,
                            Modifier.width(50.dp).height(40.dp),
                            Modifier.width(16.dp).height(20.dp)
                        )
                        StyledText(text = " ${stringResource(R.string.days)}", fontSize = 12.sp, color = paletteColor2)
                    }
                }else {
                    // The number and its unit are appended as two spans in different sizes.
                    // getQuantityString is called without format arguments, so it only uses avg to
                    // pick the plural form of the unit word.
                    Text(
                        buildAnnotatedString {
                            withStyle(style = createBoldSpanStyle(36.sp, paletteColor2)) {
                                append(uiState.avg.toString())
                            }
                            withStyle(style = createBoldSpanStyle(12.sp, paletteColor2)) {
                                append(" ${LocalContext.current.resources.getQuantityString(
                                    R.plurals.premium_onboarding_days,
                                    uiState.avg
                                )}")
                            }
                        }
                    )
                }
                Text(
                    buildAnnotatedString {
                        withStyle(style = createBoldSpanStyle(36.sp, paletteColor2)) {
                            append(uiState.numOfAbCycles.toString())
                        }
                        withStyle(style = createBoldSpanStyle(12.sp, paletteColor2)) {
                            append(" ${LocalContext.current.resources.getQuantityString(
                                R.plurals.premium_onboarding_cycles,
                                uiState.numOfAbCycles
                            )}")
                        }
                    }
                )
            }
            Column(modifier = Modifier.padding(bottom = 16.dp)) {
                Box {
                    Column {
                        // The list of out-of-range cycles is left out for sample data.
                        if (!uiState.isSample) {
                            AbnormalCycle(uiState.cyclesOutsideRange)
                        }
                        // The threshold is the upper end of validCycleRange. Values above it get
                        // no point on the chart and are bridged with a dashed line instead.
                        TrendChart(
                            horizontalItem = uiState.dotLabels,
                            vertical = uiState.yTicks,
                            data = uiState.dotValues,
                            middle = uiState.avg,
                            normalRange = uiState.normalRange,
                            threshold = CycleTrendState.validCycleRange.last
                        )
                        // The labels come from the same dotLabels list as the chart, so each label
                        // lines up with its point column.
                        ChartXtitle(uiState.dotLabels)
                        ChartExplain(
                            leftContent = stringResource(R.string.ca_cycle_trend_cl),
                            rightContent = stringResource(R.string.ca_cycle_trend_exp_abnormal)
                        )
                    }
                    // Sample data that is locked masks only the chart box, so the headline and the
                    // analysis below stay visible.
                    if (uiState.isSample && uiState.isLocked) {
                        CycleChart.ChartMask(uiState.isLocked, !uiState.isLocked, modifier = Modifier.matchParentSize())
                    }
                }
                // The analysis is shown for real data, and for samples only when locked. An
                // unlocked sample has the whole card masked at 149 instead.
                if (!uiState.isSample || uiState.isLocked) {
                    ChartAnalyze(uiState)
                }
            }
        }
        // Drawn last inside the outer Box so that it covers the whole card.
        if (uiState.isSample && !uiState.isLocked) {
            CycleChart.ChartMask(uiState.isLocked, !uiState.isLocked, modifier = Modifier.matchParentSize())
        }
    }
}
/**
 * Header row with a label on each side. Both strings are formatted with the same middleContent;
 * the right one is underlined and followed by a notes button for infoConfig.
 */
@Composable
fun GreyTitle(middleContent: String, infoConfig: CAInfoConfig) {
    Row(modifier = Modifier
        .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 0.dp)
        .fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        StyledText(text = stringResource(R.string.ca_cycle_trend_left_avg, middleContent), fontSize = 12.sp, color = paletteColor1 )

        Row(verticalAlignment = Alignment.CenterVertically) {
            StyledText(text = stringResource(R.string.ca_cycle_trend_right_abnormal, middleContent), fontSize = 12.sp,
                color = paletteColor1, textDecoration = TextDecoration.Underline)
            notesButton(infoConfig)
        }

    }
}

/**
 * Each label gets weight 1, so the row splits its width equally, just as TrendChart gives each
 * point a chartWidth / n column. The 44dp start padding equals the canvas's 16dp padding plus its
 * 28dp tick-label column. The last label uses a different colour from the others.
 */
@Composable
fun ChartXtitle(titles: List<String>) {
    Row(modifier = Modifier
        .padding(start = 44.dp, top = 8.dp, end = 16.dp)
        .fillMaxWidth()) {
        titles.forEachIndexed { index, s ->
            StyledText(text = s, fontSize = 12.sp,
                color = if (index == titles.size - 1) paletteColor2 else paletteColor1,
                modifier = Modifier
                    .weight(1f, true),
                textAlign = TextAlign.Center)
        }
    }
}

/**
 * Legend row with a short bar swatch next to leftContent and a square swatch next to rightContent.
 * The default colours are separate parameters from the ones TrendChart uses.
 */
@Composable
fun ChartExplain(leftColor: Color = paletteColor8,
                 leftContent: String,
                 rightColor: Color = paletteColor7,
                 rightContent: String) {
    Row(modifier = Modifier
        .padding(start = 50.dp, top = 16.dp, end = 16.dp)
        .wrapContentHeight()
        .fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Box(modifier = Modifier
            .width(10.dp)
            .height(2.dp)
            .clip(RoundedCornerShape(2.dp))
            .background(leftColor)
        )

        StyledText(text = leftContent, fontSize = 12.sp, color = paletteColor1,
            modifier = Modifier
                .padding(start = 7.dp, end = 0.dp)
        )
        Box(modifier = Modifier
            .padding(start = 18.dp)
            .width(12.dp)
            .height(12.dp)
            .background(rightColor)
            .clip(RoundedCornerShape(2.dp))
        )

        StyledText(text = rightContent, fontSize = 12.sp, color = paletteColor1,
            modifier = Modifier
                .padding(start = 7.dp)

        )
    }

}

/**
 * Rounded box with two label-and-status lines. The status text for the first line comes from
 * clStatusText on the state.
 */
@Composable
fun ChartAnalyze(uiState: CycleTrendState) {
    Box(modifier = Modifier
        .padding(horizontal = 16.dp, vertical = 16.dp)
        .clip(RoundedCornerShape(16.dp))
        .background(paletteColor3)
        .fillMaxWidth()
        .wrapContentHeight()) {
        Column(modifier = Modifier
            .padding(horizontal = 12.dp, vertical = 12.dp)
            .fillMaxWidth()
            .wrapContentHeight()) {
            Text(
                buildAnnotatedString {
                    withStyle(style = createBoldSpanStyle(12.sp, paletteColor2)) {
                        append(stringResource(R.string.ca_cycle_trend_exp_cl))
                    }

                    withStyle(style = createBoldSpanStyle(12.sp, paletteColor1)) {
                        append(" ${uiState.clStatusText(LocalContext.current.resources)}")
                    }
                },

                )
            // Variation counts as abnormal when maxCl minus minCl is more than 9. For example, 25
            // and 35 differ by 10 and give the abnormal text, while 26 and 35 differ by 9 and give
            // the normal text.
            val expCV = if (uiState.maxCl - uiState.minCl > 9) stringResource(R.string.ca_cycle_trend_cv_abnormal) else  stringResource(R.string.ca_cycle_trend_cv_normal)

            Text(
                buildAnnotatedString {
                    withStyle(style = createBoldSpanStyle(12.sp, paletteColor2)) {
                        append(stringResource(R.string.ca_cycle_trend_exp_cv))
                    }

                    withStyle(style = createBoldSpanStyle(12.sp, paletteColor1)) {
                        append(" $expCV")
                    }
                },
                modifier = Modifier.padding(top = 12.dp)

            )

        }
    }

}

/**
 * Renders nothing for a null list or an empty one; the early return leaves the composable before
 * any layout is emitted.
 */
@Composable
fun AbnormalCycle(cycles: List<CycleSummary>?) {
    cycles?.let {
        if (it.isEmpty()) return
        Box(modifier = Modifier
            .padding(start = 16.dp, top = 16.dp, end = 16.dp)
            .fillMaxWidth()
            .wrapContentHeight()
            .background(paletteColor20.copy(alpha = 0.2f), RoundedCornerShape(16.dp)
            )
            .padding(12.dp)
        ) {
            Text(buildAnnotatedString {
                withStyle(style = SpanStyle(color = paletteColor20, fontSize = 14.sp, fontWeight = FontWeight.Bold)) {
                    append("${stringResource(com.weldetra.android.R.string.ca_cycle_trend_abnormally)}\n")
                }
                it.filterIndexed { i, _ -> i < it.size }.forEachIndexed { index, cl ->
                    val comma = if (it.size > 1 && index < it.size -1) "," else ""
                    withStyle(style = createBoldSpanStyle(14.sp, paletteColor20)) {
                        // cl.cl is passed twice: once as the quantity that picks the plural form,
                        // and once as the format argument that puts the number into the text.
                        append(" ${cl.cycleTime} | ${LocalContext.current.resources.getQuantityString(
                            R.plurals._days, 
                            cl.cl,
                            cl.cl
                        )}$comma")
                    }
                }

            },

            )
        }
    }
}

@Composable
fun TrendChart(
    horizontalItem: List<String>,
    vertical: IntArray,
    data: List<Int>,
    middle: Int,
    normalRange: IntRange,
    threshold: Int,
    leftColor: Color = paletteColor8,
    rightColor: Color = paletteColor8

) {
    // Both flags start true, so both fractions start at 0. Flipping a flag animates its fraction
    // to 1: over 1500ms for the line reveal and over 300ms for the marker fade.
    var showing by remember { mutableStateOf(true) }
    var showingAvg by remember { mutableStateOf(true) }
    val anim by animateFloatAsState(if (showing) 0f else 1f, tween(durationMillis = 1500, easing = LinearEasing))
    val animAvg by animateFloatAsState(if (showingAvg) 0f else 1f, tween(durationMillis = 300, easing = LinearEasing))
    // The effect is keyed on Unit, so it runs once when the chart enters composition. It flips
    // showing after 300ms and showingAvg after a further 1800ms, which is roughly when the 1500ms
    // reveal has finished. The if guards mean a flag is only ever flipped from true to false.
    LaunchedEffect(Unit) {
        delay(300)
        if (showing)
            showing = !showing
        delay(1800)
        if (showingAvg)
            showingAvg = !showingAvg
    }
    val ctx = LocalContext.current
    val typedValue = remember { TypedValue() }
    // The resource lookup with resolveRefs true puts the drawable's resolved file path into
    // typedValue. That path is the remember key, so the bitmap is decoded again only when the
    // resolved path changes.
    ctx.resources.getValue(R.drawable.cyclecard_doubt, typedValue, true)
    val path = typedValue.string!!.toString()
    val bitmap = remember(path) { ImageBitmap.imageResource(ctx.resources, R.drawable.cyclecard_doubt) }
    Canvas(modifier = Modifier
        .fillMaxWidth()
        .padding(start = 16.dp, top = 16.dp, end = 16.dp)
        .height(148.dp)) {
        // Pixel x coordinate the reveal has reached, from 0 up to the full canvas width.
        val progress = size.width * anim
        // The 20dp above the first gridline holds the axis title drawn at 369.
        val top = 20.dp.toPx()


        // Left column for the tick labels. Gridlines, bands and points are drawn to its right.
        val yAxixLactationWidth = 28.dp.toPx()
       val chartWidth = size.width - yAxixLactationWidth

        val canvasH = size.height - top
        // Ticks are ordered from the top of the chart down, so the first one is the largest
        val ticks = vertical.toList()
        val verticalMax = ticks.first()
        val verticalMin = ticks.last()
        // A value v is drawn at size.height - (v - verticalMin) / intervalY * canvasH. With ticks
        // 40 down to 20, intervalY is 20, so a value of 30 sits halfway up the plotting height.
        val intervalY = verticalMax - verticalMin
        val paint = TextPaint()
        paint.isAntiAlias = true
        paint.textSize = 14.sp.toPx()
        paint.typeface = Typeface.create(Typeface.SANS_SERIF, FontWeight.Normal.weight)
        paint.color = paletteColor1.toArgb()
        paint.style = Paint.Style.FILL
        ticks.forEachIndexed { index, tick ->
            val y = if (index == 0) top else 32.dp.toPx() * index + top
            drawLine(
                paletteColor6,
                Offset(yAxixLactationWidth, y),
                Offset(size.width, y),
                pathEffect = PathEffect.dashPathEffect(floatArrayOf(2.dp.toPx(), 1.5.dp.toPx()))
            )
            // Moves the baseline down by half the text height so that the label centres on its
            // gridline, then lifts it by 4dp.
            drawContext.canvas.nativeCanvas.drawText(
                tick.toString(),
                0f,
                TextUtil.getTextHeight(paint) / 2 + y - 4.dp.toPx(),
                paint
            )
        }
        drawContext.canvas.nativeCanvas.apply {
            drawText("Days", 0f, 10.dp.toPx(), paint)
        }
        // Height of the band below the normal range. It is 0 when the range starts below the
        // bottom tick. For example, with verticalMin 20, intervalY 20 and a range starting at 21,
        // it is canvasH / 20.
        val boundBottomH =
            if (normalRange.first < verticalMin) 0f else ((normalRange.first - verticalMin).toFloat() / intervalY) * canvasH
        // Height from the bottom edge up to the range's upper end. It is 0 when that end reaches
        // or passes the top tick.
        val boundTopH =
            if (normalRange.last >= verticalMax) 0f else ((normalRange.last - verticalMin).toFloat() / intervalY) * canvasH
        // Shades below the normal range. min keeps the band inside the plotting height.
        drawRect(
            paletteColor20,
            Offset(yAxixLactationWidth, size.height - boundBottomH),
            Size(chartWidth, min(boundBottomH, canvasH) ), alpha = 0.06f
        )
        // Shades from the top gridline down to the normal range's upper end.
        drawRect(
            paletteColor20,
            Offset(yAxixLactationWidth, top),
            Size(chartWidth, min( size.height - boundTopH - top, canvasH) ), alpha = 0.06f
        )
        var firstCircleX = 0f
        // Each item sits in the middle of an equal column after the tick-label column. For
        // example, with chartWidth 300px and 6 items, each column is 50px wide, so index 2 is at
        // 100 + 25 + the column width.
        val circles = (0 until horizontalItem.size).map { index ->
            val centerX =
                (chartWidth / horizontalItem.size) * index + ((chartWidth / horizontalItem.size / 2) + yAxixLactationWidth)
            // Values above the threshold become Offset.Unspecified. They get no marker, and the
            // loop at 412 bridges over them.
            val centerY =
                if (data[index] > threshold) {
                    Offset.Unspecified
                } else {
                    // Remembers the x of the first plotted point.
                    if (firstCircleX <= 0f) firstCircleX = centerX
                    Offset(centerX, size.height - (((data[index] - verticalMin).toFloat() / intervalY) * canvasH))
                }
            centerY
        }

        // Point on the segment from start to end that the reveal animation has reached so far
        fun progressOffset(start: Offset, end: Offset): Offset {
            // Before start.x the point stays at start, which draws a zero-length segment. Past
            // end.x it clamps to end. In between, y is interpolated linearly. For example, from
            // (100,50) to (200,150) with progress 150, the result is (150,100).
            val x = if (progress < start.x) start.x else if (progress > end.x) end.x else progress
            val y = if (progress < start.x) {
                start.y
            } else if (progress > end.x) {
                end.y
            } else {
                start.y + (end.y - start.y) * ((progress - start.x) / (end.x - start.x))
            }
            return Offset(x, y)
        }

        // Each iteration handles the link from point i to point i + 1.
        circles.forEachIndexed { i, b ->
            if (i < circles.size - 1) {
                val first = b
                val last = circles[i + 1]
                // When both points are valid, a solid segment is drawn that grows with progress.
                if (first.isSpecified && last.isSpecified) {
                    drawLine(rightColor, first, progressOffset(first, last), strokeWidth = 2.dp.toPx())
                } else if (first.isUnspecified) {
                    // Bridge a skipped cycle with a dashed line between its nearest valid neighbours
                    findNextOffset(i + 1, circles)?.let { next ->
                        findPrevOffset(i - 1, circles)?.let { prev ->
                            drawLine(
                                paletteColor20,
                                prev,
                                progressOffset(prev, next),
                                strokeWidth = 2.dp.toPx(),
                                pathEffect = PathEffect.dashPathEffect(floatArrayOf(6.dp.toPx(), 2.dp.toPx()))
                            )
                        }
                    }
                } else {
                    // The point is valid but the next one was skipped. A dashed line runs to the
                    // first valid point after the gap; the search starts at i + 2 because i + 1 is
                    // known to be unspecified.
                    findNextOffset(i + 2, circles)?.let { next ->
                        drawLine(
                            paletteColor20,
                            first,
                            progressOffset(first, next),
                            strokeWidth = 2.dp.toPx(),
                            pathEffect = PathEffect.dashPathEffect(floatArrayOf(6.dp.toPx(), 2.dp.toPx()))
                        )
                    }
                }
            }
        }
        // Markers are drawn after the lines so that they sit on top of them.
        data.forEachIndexed { index, value ->
            val point = circles[index]
            if (point.isSpecified) {
                // Values outside normalRange show the image centred on the point, fading in with
                // animAvg.
                if (value !in normalRange) {
                    drawImage(
                        bitmap,
                        Offset(point.x - bitmap.width.toFloat() / 2, point.y - bitmap.height / 2f),
                        alpha = animAvg
                    )
                } else if (index == data.size - 1) {
                    // The last in-range point moves with progress until the reveal reaches it, so
                    // it travels at the head of the line. It is drawn as a solid dot with a
                    // translucent halo.
                    val center = Offset(if (progress > point.x) point.x else progress, point.y)
                    drawCircle(rightColor, 4.dp.toPx(), center)
                    drawCircle(rightColor, 6.dp.toPx(), center, alpha = 0.3f)
                } else {
                    // Other in-range points are drawn as a ring: a filled circle with a white
                    // centre, fading in with animAvg.
                    drawCircle(rightColor, 4.dp.toPx(), point, alpha = animAvg)
                    drawCircle(Color.White, 2.dp.toPx(), point, alpha = animAvg)
                }
            }
        }
        // A vertical cursor line that follows progress and stops at the last point's x.
        val lastCircle = circles.last()
        if (lastCircle.isSpecified) {
            val progressX = if (progress > lastCircle.x) lastCircle.x else progress
            drawLine(paletteColor1, Offset(progressX, top), Offset(progressX, size.height))
        }

            // The average line is drawn only when the average does not exceed the top tick.
            if (middle <= verticalMax) {
                val avgPaint = TextPaint()
                avgPaint.isAntiAlias = true
                avgPaint.textSize = 12.dp.toPx()
                avgPaint.typeface = Typeface.DEFAULT_BOLD
                avgPaint.color = leftColor.toArgb()
                // This simplifies to (middle - verticalMin) / intervalY * canvasH, the same height
                // the value mapping gives. Multiplying it by anim makes the line and its label
                // rise from the bottom edge during the reveal. For example, an average of 30 with
                // min 20 and intervalY 20 ends halfway up the plotting height.
                val avgHeight = size.height - (size.height - (middle - verticalMin).toFloat() / intervalY * canvasH)
                drawContext.canvas.nativeCanvas.drawText(
                    "Avg",
                    0f,
                    size.height - anim * avgHeight - 6.dp.toPx(),
                    avgPaint
                )
                drawLine(
                    leftColor,
                    Offset(0f, size.height - anim * avgHeight),
                    Offset(size.width, size.height - anim * avgHeight),
                    pathEffect = PathEffect.dashPathEffect(
                        floatArrayOf(
                            5.dp.toPx(),
                            3.dp.toPx()
                        )
                    ),
                )
            }
    }
}

/**
 * Scans forward recursively and returns the first specified offset at or after index, or null once
 * past the end. For example, for [A, U, U, B] starting at 1 it returns B.
 */
fun findNextOffset(index: Int, list: List<Offset>): Offset? {
    return if (index <= list.size - 1) {
        if (list[index].isSpecified) list[index] else findNextOffset(index + 1, list)
    } else {
        null
    }
}

/**
 * Backward counterpart of findNextOffset. It returns the nearest specified offset at or before
 * index, or null once the index goes below 0.
 */
fun findPrevOffset(index: Int, list: List<Offset>): Offset? {
    return if (index >= 0) {
        if (list[index].isSpecified) list[index] else findPrevOffset(index - 1, list)
    } else {
        null
    }
}
