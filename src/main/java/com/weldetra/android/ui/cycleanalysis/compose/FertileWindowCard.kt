/*
 * Renders a card for one cycle's fertile window. The title shows the fertile begin and end dates,
 * the day count and a predicted marker. Below it, a ring chart shows the cycle range and fertile
 * range as strokes, today's progress and an ovulation dot, with a "CD" label in the centre. A side
 * column gives the ovulation date and how far today is from it. Ring offsets count days from
 * cycle.pb and are scaled to the circle by cycle.cl.
 */
package com.weldetra.android.ui.cycleanalysis.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.weldetra.android.R
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.cycleanalysis.compose.theme.BoldText
import com.weldetra.android.ui.cycleanalysis.compose.theme.paletteColor1
import com.weldetra.android.ui.cycleanalysis.compose.theme.paletteColor15
import com.weldetra.android.ui.cycleanalysis.compose.theme.paletteColor18
import com.weldetra.android.ui.cycleanalysis.compose.theme.paletteColor2
import com.weldetra.android.ui.cycleanalysis.compose.theme.paletteColor24
import com.weldetra.android.ui.cycleanalysis.compose.theme.paletteColor3
import com.weldetra.android.ui.cycleanalysis.compose.theme.paletteColor8
import com.weldetra.android.ui.cycleanalysis.compose.widget.CircleStroke
import com.weldetra.android.ui.cycleanalysis.compose.widget.CycleChart
import com.weldetra.android.ui.cycleanalysis.compose.widget.Wrapper

@Composable
fun FertileWindowCard(uiState: FertileWindowState) {
  val resources = LocalContext.current.resources
  val cycle = uiState.cycle
  val title = buildString {
    // Both fb and fe must be non-null here, or the !! throws before anything renders.
    val ferBegin = cycle.fb!!.toStringByFormat("MMM dd").split(" ")
    val ferEnd = cycle.fe!!.toStringByFormat("MMM dd").split(" ")
    append(ferBegin.joinToString(" "))
    append("-")
    // When both dates share a month token, only the end day is appended: "Mar 03" and "Mar 09"
    // give "Mar 03-09", while "Mar 28" and "Apr 03" give "Mar 28-Apr 03".
    if (ferBegin[0] == ferEnd[0]) {
      append(ferEnd[1])
    } else {
      append(ferEnd.joinToString(" "))
    }
    append(" | ")
    // The count is inclusive: fbIndex 10 and feIndex 15 give 6 days.
    val ferDays = cycle.feIndex - cycle.fbIndex + 1
    append(resources.getQuantityString(R.plurals._days, ferDays, ferDays))
    if (cycle.isPredicted) {
      append("(${resources.getString(R.string.cycle_history_predicted)})")
    }
  }

  Wrapper.SectionView(title) {
    Row(
      Modifier
        .padding(horizontal = 16.dp)
        .padding(bottom = 16.dp),
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.CenterVertically
    ) {
      // This is a zero-based offset from the cycle start, so on the pb date it is 0.
      val today = SimpleDate.now().daysSince(cycle.pb)
      val cycleLength = cycle.cl
      val circleSize = 80.dp
      val ovDotPos = cycle.ovIndex
      val cycleRange = uiState.cycleRange()
      val cycleFillBrush = listOf(paletteColor15.copy(alpha = 0.3f), paletteColor15.copy(0.3f))
      val strokes = ArrayList<CircleStroke>().apply {
        // The strokes are added in order: the whole cycle range first, then the fertile range.
        add(CircleStroke(cycleRange, cycleFillBrush, 1000))
        // The fertile range is in days since pb, inclusive at both ends, and is null when either
        // date is absent.
        val fertileRange = if (cycle.fb != null && cycle.fe != null) {
          IntRange(
            cycle.fb!!.daysSince(cycle.pb),
            cycle.fe!!.daysSince(cycle.pb)
          )
        } else {
          null
        }
        val fertileFillBrush = listOf(paletteColor24, paletteColor24)
        add(CircleStroke(fertileRange, fertileFillBrush, 1000))
      }

      // The ovulation dot sits at ovIndex / cl * 360 degrees, minus 90 so that day 0 is at the
      // top. For example, ovIndex 14 with cl 28 gives 180 - 90 = 90, which is the bottom of the
      // ring. A 0.1 degree sweep with a round cap draws it as a dot.
      CycleChart.CycleCircle(
        trackColor = paletteColor3,
        progressColor = if (today in cycleRange) Color.Transparent else paletteColor8,
        size = 100.dp,
        internalSize = circleSize,
        strokeRangeList = strokes,
        progress = today,
        base100 = cycleLength,
        onDraw = {
          // Marks the ovulation day on the ring
          val ovAngle = ovDotPos.toFloat() / cycleLength * 360
          val dotSize = 10.dp.toPx()
          val diameter = circleSize.toPx()
          drawArc(
            color = paletteColor18,
            startAngle = ovAngle - 90,
            sweepAngle = 0.1f,
            useCenter = false,
            topLeft = Offset(
              size.width / 2 - diameter / 2 - dotSize / 2,
              size.height / 2 - diameter / 2 - dotSize / 2
            ),
            size = Size(diameter + dotSize, diameter + dotSize),
            style = Stroke(width = dotSize - 2.dp.toPx(), cap = StrokeCap.Round)
          )
        },
      ) {
        // todayCdIdx is zero-based, so index 0 is shown as "CD 1".
        Column(
          Modifier.fillMaxSize(),
          verticalArrangement = Arrangement.Center,
          horizontalAlignment = Alignment.CenterHorizontally
        ) {
          BoldText(text = stringResource(R.string.period_stage_card_today), fontSize = 12.sp, color = paletteColor1)
          BoldText(
            text = "${stringResource(id = R.string.cycle_chart_label_cd)} ${uiState.todayCdIdx + 1}",
            fontSize = 24.sp,
            color = paletteColor2
          )
        }
      }

      Column(
        Modifier.padding(start = 32.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
      ) {
        BoldText(
          text = stringResource(R.string.fertile_window_ovd),
          fontSize = 12.sp,
          color = paletteColor1
        )

        BoldText(
          text = cycle.ov.toStringByFormat("MMM dd"),
          fontSize = 24.sp,
          color = paletteColor18
        )

        val resource = LocalContext.current.resources
        // A positive difference means ovulation is already past.
        val ovTodayDiff = uiState.todayCdIdx - ovDotPos
        // With ovulation at index 14, today 10 gives a difference of -4, so "happens" is shown
        // with 4. Today 16 gives 2, so "passed" is shown with 2. Equal indices use the predicted
        // string.
        val message = when {
          ovDotPos == uiState.todayCdIdx -> {
            resource.getString(R.string.fertile_window_predicted)
          }
          ovDotPos > uiState.todayCdIdx -> {
            resource.getQuantityString(R.plurals.fertile_window_happens, -ovTodayDiff, -ovTodayDiff)
          }
          else -> {
            resource.getQuantityString(R.plurals.fertile_window_passed, ovTodayDiff, ovTodayDiff)
          }
        }
        BoldText(text = message, modifier = Modifier.padding(top = 16.dp), fontSize = 18.sp, color = paletteColor2)
      }
    }
  }
}
