/*
 * Renders a smart card that lists past cycles, each drawn as a horizontal bar chart on a Canvas,
 * and opens the cycle analysis screen when the card is tapped. SMTCycleHistoryCard takes the card
 * data and items from the UI state and passes each item's day indices to CycleHistoryItem.
 * CycleHistoryItem maps every index onto one shared x scale, then layers the background bar, the
 * menstrual span, the problem span with an ovulation dot, and a today marker. Because the markers
 * are drawn after the spans, they are clamped against the span edges computed earlier.
 */
package com.weldetra.android.ui.home.compose.smartcard.cyclecard

import android.graphics.Typeface
import android.text.TextPaint
import androidx.compose.foundation.background
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.weldetra.android.R
import com.weldetra.android.ui.cycleanalysis.CycleAnalysisActivity
import com.weldetra.android.ui.cycleanalysis.compose.theme.BoldText
import com.weldetra.android.ui.cycleanalysis.compose.theme.paletteColor15
import com.weldetra.android.ui.cycleanalysis.compose.theme.paletteColor18
import com.weldetra.android.ui.cycleanalysis.compose.theme.paletteColor24
import com.weldetra.android.ui.home.cards.LocalHomeSmartClick
import com.weldetra.android.ui.home.compose.smartcard.logcard.dividerColor
import com.weldetra.android.ui.home.smart.SMTCardData
import kotlin.ranges.IntRange

/**
 * Tapping builds the analysis intent with the literal 1 and the data's loggingName; uiState.data
 * must be an SMTCCycleHistory or the casts throw.
 */
@Composable
fun SMTCycleHistoryCard(
  uiState: SMTCycleHistoryFactory.UiState
) {
  val ctx = LocalContext.current
  val smtCallback = LocalHomeSmartClick.current
  SMTCardWrapper.ContainerTitleContent(
    data = uiState.data as SMTCardData.SMTClient.SMTCycle.SMTCCycleHistory,
    onClick = {
      smtCallback.onClick(
        CycleAnalysisActivity.createIntent(
          ctx,
          1,
          (uiState.data as SMTCardData.SMTClient.SMTCycle.SMTCCycleHistory).loggingName
        )
      )
    }
  ) {
    // Each item takes an equal weighted share of the container. The menstrual range always starts
    // at day 0 and ends at peIndex.
    uiState.items.forEachIndexed { index, data ->
      Box(
        modifier = Modifier
          .weight(1f),
        contentAlignment = Alignment.Center
      ) {
        CycleHistoryItem(
          menstrualRange = 0..data.peIndex,
          problemRange = data.ovuRangeStart..data.ovuRangeEnd,
          todayIdx = data.todayIdx,
          ovuIdx = data.ovuIdx,
          cycleLength = data.cycleLength,
          timeStr = data.timeStr
        )
      }
      // Dividers go only between items, so n items get n-1 dividers and none follows the last
      // item.
      if (uiState.items.size >= 2) {
        if (index < uiState.items.size - 1) {
          Box(
            modifier = Modifier
              .fillMaxWidth()
              .height(0.5.dp)
              .background(color = dividerColor)
          )
        }
      }
    }
  }
}

/**
 * Draws one cycle: a header row with the day count and timeStr, then the chart, where every index
 * is a day offset scaled by cycleLength.
 */
@Composable
fun CycleHistoryItem(
  menstrualRange: IntRange,
  problemRange: IntRange,
  todayIdx: Int,
  ovuIdx: Int,
  cycleLength: Int,
  timeStr: String
) {
  val resources = LocalContext.current.resources
  Column(
    modifier = Modifier
      .padding(start = 16.dp, end = 16.dp)
      .fillMaxWidth()
      .wrapContentHeight(),
    verticalArrangement = Arrangement.Center,
    horizontalAlignment = Alignment.Start
  ) {

    Row(
      verticalAlignment = Alignment.CenterVertically,
      modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()
    ) {
      // cycleLength both picks the plural form and is formatted into it.
      BoldText(
        text = LocalContext.current.resources
          .getQuantityString(R.plurals._days, cycleLength, cycleLength),
        fontSize = 16.sp,
        color = Color.Gray,
        modifier = Modifier.weight(1f)
      )
      BoldText(
        text = timeStr,
        fontSize = 12.sp,
        color = Color.Gray.copy(alpha = 0.7f),
        textAlign = TextAlign.End
      )
    }
    Column(
      modifier = Modifier
        .fillMaxWidth()
        .padding(top = 8.dp),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
    ) {
      // The taller canvas leaves room under the 14dp bar for the today triangle, which ends at
      // 23dp, and for the label baseline at 35dp.
      val height = if (todayIdx > 0) 36.dp else 14.dp
      Canvas(
        modifier = Modifier
          .fillMaxWidth()
          .height(height),
      ) {
        val canvas = drawContext.canvas
        // A 50-day cycle fills the full width. For example, cycleLength 28 on a 500px canvas gives
        // 28/50*500 = 280px.
        val totalWidth = cycleLength.toFloat() / 50 * this.size.width
        drawRoundRect(
          color = Color.Gray.copy(alpha = 0.6f), topLeft = Offset.Zero,
          size = Size(totalWidth, 14.dp.toPx()), cornerRadius = CornerRadius(
            14.dp.toPx(),
            14.dp.toPx()
          )
        )

        //draw menstrual range
        val mWidth = menstrualRange.last.toFloat() / cycleLength * totalWidth
        // Continuing the example, peIndex 5 gives mWidth = 5/28*280 = 50px. The bar is inset 1dp
        // and never narrower than 12dp, so a short span still shows as a circle.
        drawRoundRect(
          color = paletteColor15, topLeft = Offset(1.dp.toPx(), 1.dp.toPx()),
          size = Size(
            maxOf(
              12.dp.toPx(),
              mWidth
            ), 12.dp.toPx()
          ), cornerRadius = CornerRadius(
            12.dp.toPx(),
            12.dp.toPx()
          )
        )

        //draw problem range
        var toTal = 0f
        var mpWidth = 0f
        // The problem span, the ovulation dot and the later problem clamp apply only when the span
        // starts after the menstrual span ends; otherwise toTal and mpWidth stay 0. toTal is the
        // span's left x and mpWidth its right x.
        if (problemRange.first > menstrualRange.last) {
          toTal = problemRange.first.toFloat() / cycleLength * totalWidth
          mpWidth = problemRange.last.toFloat() / cycleLength * totalWidth
          val pWidth = mpWidth - toTal
          drawRoundRect(
            color = paletteColor24, topLeft = Offset(toTal, 1.dp.toPx()),
            size = Size(
              maxOf(
                12.dp.toPx(),
                pWidth
              ), 12.dp.toPx()
            ), cornerRadius = CornerRadius(
              12.dp.toPx(),
              12.dp.toPx()
            )
          )
          //draw ovulate
          if (ovuIdx > 0) {
            val ovuWidth = ovuIdx.toFloat() / cycleLength * totalWidth

            // If the ovulation x is at or before the span's start, the 4dp dot is pushed right of
            // the start. Otherwise its right edge is placed on the ovulation x; for example,
            // ovuIdx 14 gives 140px minus 4dp.
            val ovuRealWidth = if (ovuWidth <= toTal) {
              toTal + 4.dp.toPx()
            } else {
              ovuWidth - 4.dp.toPx()
            }

            // A center y of 7dp is the middle of the 12dp bar, which starts 1dp from the top.
            drawCircle(
              color = paletteColor18,
              radius = 4.dp.toPx(),
              center = Offset(ovuRealWidth, 1.dp.toPx() + 4.dp.toPx() + 2.dp.toPx())
            )
          }
        }
        //draw today
        if (todayIdx in 1..cycleLength) {
          // Shifting x by the 4dp radius makes the marker end at today's position. A todayIdx of 0
          // or beyond cycleLength draws no marker.
          var tWidth = todayIdx.toFloat() / cycleLength * totalWidth - 4.dp.toPx()
          // keep the marker inside the range bar it falls in
          if (todayIdx in menstrualRange) {
            // Inside the menstrual span, the marker center stays between 4dp and mWidth minus 4dp,
            // so the whole circle sits over that bar.
            if (tWidth > mWidth - 4.dp.toPx()) {
              tWidth = mWidth - 4.dp.toPx()
            } else if (tWidth < 4.dp.toPx()) {
              tWidth = 4.dp.toPx()
            }
          }
          // The same clamp applies to the problem span, between toTal plus 4dp and mpWidth minus
          // 4dp, only when that span was drawn.
          if (problemRange.first > menstrualRange.last) {
            if (todayIdx in problemRange) {
              if (tWidth > mpWidth - 4.dp.toPx()) {
                tWidth = mpWidth - 4.dp.toPx()
              } else if (tWidth < toTal + 4.dp.toPx()) {
                tWidth = toTal + 4.dp.toPx()
              }
            }
          }
          drawCircle(
            color = Color.Gray, radius = 4.dp.toPx(),
            center = Offset(tWidth, 1.dp.toPx() + 4.dp.toPx() + 2.dp.toPx())
          )
          val trianglePath = Path()
          // The triangle's tip is at 17dp, 4dp below the bar, and its 12dp base is 6dp lower, so
          // it points up at today's circle.
          trianglePath.moveTo(tWidth, 1.dp.toPx() + 12.dp.toPx() + 4.dp.toPx())
          trianglePath.lineTo(
            tWidth - 6.dp.toPx(),
            1.dp.toPx() + 12.dp.toPx() + 4.dp.toPx() + 6.dp.toPx()
          )
          trianglePath.lineTo(
            tWidth + 6.dp.toPx(),
            1.dp.toPx() + 12.dp.toPx() + 4.dp.toPx() + 6.dp.toPx()
          )
          trianglePath.close()
          drawPath(path = trianglePath, color = Color.Gray)
          val textPaint = TextPaint().apply {
            isAntiAlias = true
            textSize = 12.sp.toPx()
            typeface = Typeface.DEFAULT_BOLD
            color = Color.Gray.copy(alpha = 0.7f).toArgb()
          }
          // The label is centered on tWidth, and a start at or left of the canvas edge is pinned
          // to x 0.
          var m = tWidth - textPaint.measureText(resources.getString(R.string.today)) / 2
          if (m <= 0) m = 0.dp.toPx()
          canvas.nativeCanvas.drawText(
            resources.getString(R.string.today),
            m,
            1.dp.toPx() + 12.dp.toPx() + 4.dp.toPx() + 6.dp.toPx() + 12.dp.toPx(),
            textPaint
          )

        }
      }
    }
  }

}
