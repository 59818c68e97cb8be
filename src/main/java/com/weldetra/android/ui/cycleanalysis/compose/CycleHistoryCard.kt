/*
 * Renders a cycle-history card: up to three CycleSummary rows, each with a text header and a
 * canvas-drawn timeline bar, plus a button that opens CycleHistoryActivity when the list holds
 * more. CycleHistoryCard walks the list, gets the right-hand date text from formatCycleRange and
 * draws each row with CycleHistoryItem. CycleHistoryItem first turns the summary's SimpleDate
 * fields into day offsets counted from cycle.pb: the period, fertile and ovulation positions and
 * today's day. It then scales each offset by cycle.cl into an x position on the bar. The labels
 * share one TextPaint whose colour changes between draws, so later labels set it again before use.
 */
package com.weldetra.android.ui.cycleanalysis.compose

import android.content.Intent
import android.graphics.Typeface
import android.text.TextPaint
import androidx.compose.foundation.background
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.weldetra.android.R
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.cycleanalysis.CycleHistoryActivity
import com.weldetra.android.ui.cycleanalysis.CycleSummary
import com.weldetra.android.ui.cycleanalysis.compose.theme.BoldText
import com.weldetra.android.ui.cycleanalysis.compose.theme.paletteColor1
import com.weldetra.android.ui.cycleanalysis.compose.theme.paletteColor2
import com.weldetra.android.ui.cycleanalysis.compose.theme.paletteColor3
import com.weldetra.android.ui.cycleanalysis.compose.theme.paletteColor6
import com.weldetra.android.ui.cycleanalysis.compose.theme.paletteColor8
import com.weldetra.android.ui.cycleanalysis.compose.theme.paletteColor15
import com.weldetra.android.ui.cycleanalysis.compose.theme.paletteColor18
import com.weldetra.android.ui.cycleanalysis.compose.theme.paletteColor19
import com.weldetra.android.ui.cycleanalysis.compose.theme.paletteColor24
import com.weldetra.android.ui.cycleanalysis.compose.widget.viewMoreButton
import kotlin.math.max
import kotlin.ranges.IntRange
import timber.log.Timber

@Composable
fun CycleHistoryCard(cycles: List<CycleSummary>) {
    val size = cycles.size
    // Only the first three summaries get a row; the rest are reached through the button added
    // below.
    cycles.take(3).forEachIndexed { index, cycleSummary ->
        Timber.d(cycleSummary.toString())
        CycleHistoryItem(
            cycleSummary,
            formatCycleRange(cycleSummary),
            cycleSummary.isPredicted,
        )
        // size is the full list length, not the number of rows shown. With four or more cycles the
        // last shown index (2) never equals size - 1, so every divider keeps the 16dp inset. Only
        // a list of three or fewer gets a full-width divider under its last row.
        val horizontalPadding = if (index == size - 1) 0.dp else 16.dp
        Box(
            Modifier
                .fillMaxWidth()
                .height(1.dp)
                .padding(horizontal = horizontalPadding)
                .background(paletteColor6),
        )
    }
    if (cycles.size > 3) {
        // The context is read here, during composition, because the click lambda is not composable
        // and cannot read LocalContext itself.
        val context = LocalContext.current
        viewMoreButton(false, true, false) {
            context.startActivity(Intent(context, CycleHistoryActivity::class.java))
        }
    }
}

@Composable
fun CycleHistoryItem(cycle: CycleSummary, time: String, predicted: Boolean) {
    val cycleLength = cycle.cl
    // The range starts at 0 and ends one past pe's offset from pb. If pe is 4 days after pb, the
    // range is 0..5, the period label shows 5 and the period bar covers 5/cl of the cycle bar.
    val periodRange = IntRange(0, cycle.pe.daysSince(cycle.pb) + 1)
    // Built only when both fb and fe are present. The start is fb's offset reached through pe,
    // plus 1. With pe 4 and fb 10 days after pb, the start is 6 + 1 + 4 = 11; with fe 5 days after
    // fb, the end is 16.
    val fertileRange = if (cycle.fb != null && cycle.fe != null)
        IntRange(
            cycle.fb.daysSince(cycle.pe) + 1 +
                    cycle.pe.daysSince(cycle.pb),
            cycle.fb.daysSince(cycle.pe) + 1 +
                    cycle.pe.daysSince(cycle.pb) +
                    cycle.fe.daysSince(cycle.fb)
        ) else null
    // This depends on fb being non-null, not on ov. The value -1 means no dot is drawn, because
    // the dot needs ovulationDay > 0.
    val ovulationDay = if (cycle.fb == null) {
        -1
    } else {
        cycle.ov.daysSince(cycle.pb) + 1
    }

    val today = SimpleDate.now()
    // pb itself is day 1, and the count rises from there. Days before pb give 0. Because isBefore
    // is strict, day pb + cl - 1 and anything later also give 0. A value of 0 hides the today
    // marker and uses the shorter canvas.
    val todayDay = if (today.isBefore(cycle.pb.plusDays(cycle.cl - 1)) &&
        (today.isAfter(cycle.pb) || today.daysSince(cycle.pb) == 0)) {
        today.daysSince(cycle.pb) + 1
    } else {
        0
    }

    Row(
        Modifier
            .padding(start = 16.dp, top = 16.dp, end = 16.dp)
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Column(
            modifier = Modifier
                .weight(1f, true)
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // getQuantityString picks the plural form from cycleLength and also formats that
                // number into the text.
                val days = LocalContext.current.resources.getQuantityString(
                    R.plurals._days,
                    cycleLength,
                    cycleLength,
                )
                // A pregnant cycle shows neither the predicted tag nor the irregular icon below,
                // even when those flags are set.
                val predictedText =
                    if (predicted && !cycle.isInPregnant) " (" + stringResource(R.string.cycle_history_predicted) + ") " else ""
                BoldText(
                    text = days + " " + predictedText,
                    fontSize = 16.sp,
                    color = paletteColor2,
                )
                if (cycle.isIrregular && !cycle.isInPregnant) {
                    Image(
                        painter = painterResource(id = R.drawable.cyclecard_doubt),
                        contentDescription = "cyclecard_doubt",
                        modifier = Modifier
                            .width(13.dp)
                            .height(13.dp)
                    )
                }
            }

            if (cycle.isInPregnant) {
                val pregnancyLabel = stringResource(R.string.ca_cycle_history_pregnancy)
                // The padding before background leaves a 4dp gap outside the rounded badge. The
                // padding after it becomes space inside the badge around the text.
                Text(
                    text = pregnancyLabel,
                    Modifier
                        .padding(top = 4.dp)
                        .background(
                            paletteColor8,
                            RoundedCornerShape(
                                CornerSize(4.dp)
                            )
                        )
                        .padding(horizontal = 4.dp, vertical = 1.dp),
                    color = Color.White,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
        }

        // The Column before this has weight(1f, true), so it takes the remaining width and pushes
        // this date text to the row's end.
        BoldText(
            text = time,
            fontSize = 12.sp,
            color = paletteColor1,
            textAlign = TextAlign.End,
        )
    }

    // With cl 28 the ratio is 0.56, so the bar spans 56% of the width. With cl 70 it is 1.4, so
    // the bar runs past the canvas; that is why the end padding is dropped and drawWidth gets an
    // extra 5dp.
    val isPregnancy = cycleLength > 50
    // bar width relative to a 50-day cycle
    val gestationRatio = cycleLength.toFloat() / 50f
    val endPadding = if (isPregnancy) 0.dp else 16.dp
    Column(
        Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 8.dp, end = endPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val resources = LocalContext.current.resources
        // Without a marker, the bar ends at 18 + 12 = 30dp and 44dp is enough. With a marker, the
        // arrow reaches 40dp and the today label's baseline sits at 52dp, which needs 66dp.
        val heightWithPadding = if (todayDay > 0) 66.dp else 44.dp
        Canvas(modifier = Modifier
            .fillMaxWidth()
            .height(heightWithPadding)) {
            val canvas = drawContext.canvas
            // This one paint is used for all three labels. Its colour is changed in place, so each
            // later label must set it again.
            val paint = TextPaint()
            paint.apply {
                this.isAntiAlias = true
                textSize = 12.sp.toPx()
                this.typeface = Typeface.DEFAULT_BOLD
                color = paletteColor19.toArgb()
            }

            // On a 300px-wide canvas with cl 28, drawWidth is 300 × 0.56 = 168px. All day offsets
            // below are scaled against this width, not the full canvas.
            val drawWidth =
                size.width * gestationRatio + if (!isPregnancy) 0.dp.toPx() else 5.dp.toPx()
            // whole cycle bar
            drawRoundRect(
                paletteColor3,
                Offset(0f, 18f.dp.toPx()),
                Size(drawWidth, 12f.dp.toPx()),
                CornerRadius(16f.dp.toPx(), 16f.dp.toPx()),
            )
            // period bar
            val periodWidth = periodRange.last.toFloat() / cycleLength.toFloat() * drawWidth
            // This bar is drawn over the whole-cycle bar at the same y. With drawWidth 168px, cl
            // 28 and periodRange.last 5, periodWidth is 30px from the left edge.
            drawRoundRect(
                paletteColor15,
                Offset(0f, 18f.dp.toPx()),
                Size(periodWidth,
                    12f.dp.toPx()),
                CornerRadius(16f.dp.toPx(), 16f.dp.toPx()),
            )

            // periodRange.first is 0, so the number shown is simply periodRange.last.
            val periodText = resources.getString(R.string.ca_history_period) + " " +
                    (periodRange.last - periodRange.first)
            // The baseline at 8dp puts the label above the bar, which starts at 18dp.
            canvas.nativeCanvas.drawText(periodText, 0f.dp.toPx(), 8f.dp.toPx(), paint)

            // Both are assigned in each branch. The zeros in the else branch are never used for
            // clamping, because the marker's fertile check also requires fertileRange != null.
            val fertileStart: Float
            val fertileEnd: Float
            if (fertileRange != null) {
                // Continuing the example, 11/28 × 168 = 66px and 16/28 × 168 = 96px.
                fertileStart = fertileRange.first / cycleLength.toFloat() * drawWidth
                fertileEnd = fertileRange.last / cycleLength.toFloat() * drawWidth
                // The width is at least 10dp, so a window of zero or very few days still shows as
                // a visible pill.
                drawRoundRect(
                    paletteColor24,
                    Offset(fertileStart, 18f.dp.toPx()),
                    Size(max(10.dp.toPx(), fertileEnd - fertileStart), 12f.dp.toPx()),
                    CornerRadius(16f.dp.toPx(), 16f.dp.toPx()),
                )
                // ovulation dot
                if (ovulationDay > 0) {
                    val ovulationX = ovulationDay / cycleLength.toFloat() * drawWidth
                    // An ovulation point at or before fertileStart is pushed 4dp inside the
                    // fertile bar. Otherwise the dot centre sits 4dp left of ovulationX. For day
                    // 14 in the example that is 84px - 4dp.
                    val dotX = if (ovulationX <= fertileStart) {
                        4.dp.toPx() + fertileStart
                    } else {
                        ovulationX - 4.dp.toPx()
                    }
                    // A y of 18 + 4 + 2 = 24dp is the vertical centre of the 12dp bar.
                    drawCircle(
                        paletteColor18,
                        4.dp.toPx(),
                        Offset(dotX, 18f.dp.toPx() + 4.dp.toPx() + 2.dp.toPx()),
                    )
                }
                // The ovulation label starts after the period label's measured width plus a 24dp
                // gap. periodRange is empty only when pe is two or more days before pb; in that
                // case a fixed 64dp is used.
                val ovulationTextX = if (!periodRange.isEmpty()) {
                    paint.measureText(
                        resources.getString(R.string.ca_history_period) + " " +
                                (periodRange.last - periodRange.first)
                    ) + 24.dp.toPx()
                } else {
                    64.dp.toPx()
                }
                // This colour stays on the shared paint after the call, so the today label later
                // sets its own colour.
                paint.color = paletteColor18.toArgb()
                canvas.nativeCanvas.drawText(
                    resources.getString(R.string.ca_history_ovu) + " " + cycle.ov.format("MMM d"),
                    ovulationTextX,
                    8f.dp.toPx(),
                    paint,
                )
            } else {
                fertileEnd = 0f
                fertileStart = 0f
            }

            // today marker with arrow and label
            if (todayDay > 0 && todayDay <= cycle.cl) {
                // By default the dot is centred 4dp left of the day's scaled position, so a value
                // of 0 would never be drawn.
                var markerColor = paletteColor8
                var markerX = todayDay / cycleLength.toFloat() * drawWidth - 4.dp.toPx()
                // Inside the period, the dot turns white and is kept 8dp away from each end of the
                // period bar. The fertile check runs second, so it decides the result when a day
                // is in both ranges.
                if (periodRange.contains(todayDay)) {
                    markerColor = Color.White
                    if (markerX > periodWidth - 8.dp.toPx()) {
                        markerX = periodWidth - 8.dp.toPx()
                    } else if (markerX < 8.dp.toPx()) {
                        markerX = 8.dp.toPx()
                    }
                }
                if (fertileRange != null && fertileRange.contains(todayDay)) {
                    markerColor = Color.White
                    if (markerX > fertileEnd - 8.dp.toPx()) {
                        markerX = fertileEnd - 8.dp.toPx()
                    } else if (markerX < 8.dp.toPx() + fertileStart) {
                        markerX = 8.dp.toPx() + fertileStart
                    }
                }
                // The marker is drawn at the same 24dp centre as the ovulation dot, so it sits on
                // the bar.
                drawCircle(
                    markerColor,
                    4.dp.toPx(),
                    Offset(markerX, 18f.dp.toPx() + 4.dp.toPx() + 2.dp.toPx()),
                )

                // arrowTop is 34dp, which is 4dp below the bar's bottom. The triangle points up at
                // markerX, with a 12dp-wide base at 40dp.
                val arrowTop = 18f.dp.toPx() + 12f.dp.toPx() + 4.dp.toPx()
                val path = Path()
                path.moveTo(markerX, arrowTop)
                path.lineTo(markerX - 6.dp.toPx(), arrowTop + 6.dp.toPx())
                path.lineTo(markerX + 6.dp.toPx(), arrowTop + 6.dp.toPx())
                path.close()
                drawPath(path, paletteColor2)

                // The paint is reset here because the ovulation branch may have left it in
                // paletteColor18.
                paint.isAntiAlias = true
                paint.textSize = 12.sp.toPx()
                paint.typeface = Typeface.DEFAULT_BOLD
                paint.color = paletteColor1.toArgb()
                // The label is centred on markerX. Only the left edge is clamped, to 0.
                val labelX = markerX - paint.measureText(resources.getString(R.string.today)) / 2f
                val textX = if (labelX <= 0f) 0f.dp.toPx() else labelX
                paint.color = paletteColor1.toArgb()
                canvas.nativeCanvas.drawText(
                    resources.getString(R.string.today),
                    textX,
                    arrowTop + 6.dp.toPx() + 12f.dp.toPx(),
                    paint,
                )
            }
        }
    }
}

fun formatCycleRange(cycle: CycleSummary): String {
    val pb = cycle.pb
    // The last day is pb + cl - 1, so a 28-day cycle starting on the 3rd ends on the 30th.
    val lastDay = cycle.pb.plusDays(cycle.cl - 1)
    // When both days fall in the same month, the end shows only its day number, for example the
    // 3rd's month and day, then " - 30", then the year. The year always comes from pb, even when
    // lastDay falls in the next year.
    return pb.format("MMM d") + " - " +
            lastDay.format(if (pb.monthIndex() == lastDay.monthIndex()) "d" else "MMM d") +
            ", " + pb.year()
}
