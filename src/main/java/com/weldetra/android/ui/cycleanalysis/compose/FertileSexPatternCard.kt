/*
 * Renders the fertile-window sex-pattern card as two sections. The first shows the current cycle
 * as a row of per-day icons, each with a colored strip and a cycle-day label, followed by a
 * legend. The second shows recent cycles as a stacked bar histogram with day labels, a two-entry
 * legend and an optional mask overlay. Day labels in both sections come from buildCycleDayLabels,
 * given a list size and ovIndex. FertileSexTrendChart draws gridlines, axis values and bars on a
 * Canvas, drawing each bar segment through drawTrendBar. It then hides the bars behind a white
 * rectangle whose height animates down to zero after the chart enters composition.
 */
package com.weldetra.android.ui.cycleanalysis.compose

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.weldetra.android.R
import com.weldetra.android.ui.cycleanalysis.CycleAnalysisUiState
import com.weldetra.android.ui.cycleanalysis.SexPatternCurrent
import com.weldetra.android.ui.cycleanalysis.SexPatternRecent
import com.weldetra.android.ui.cycleanalysis.buildCycleDayLabels
import com.weldetra.android.ui.cycleanalysis.compose.theme.BoldText
import com.weldetra.android.ui.cycleanalysis.compose.theme.paletteColor1
import com.weldetra.android.ui.cycleanalysis.compose.theme.paletteColor16
import com.weldetra.android.ui.cycleanalysis.compose.theme.paletteColor17
import com.weldetra.android.ui.cycleanalysis.compose.theme.paletteColor6
import com.weldetra.android.ui.cycleanalysis.compose.utils.TextUtil
import com.weldetra.android.ui.cycleanalysis.compose.widget.CycleChart
import com.weldetra.android.ui.cycleanalysis.compose.widget.Wrapper
import com.weldetra.android.ui.dailylog.SexInput
import kotlinx.coroutines.delay

/**
 * Both fertileSexPatternCurrent and fertileSexPatternRecent must be non-null when this runs; the
 * !! operators throw a NullPointerException otherwise.
 */
@Composable
fun FertileSexPatternCard(uiState: CycleAnalysisUiState) {
  // section 1: current sex pattern
  FertileSexPatternCurrentSection(uiState.fertileSexPatternCurrent!!)
  // section 2: recent sex pattern
  FertileSexPatternRecentSection(uiState.fertileSexPatternRecent!!)
}

/**
 * section 1: current sex pattern
 */
@Composable
fun FertileSexPatternCurrentSection(sexPatternCurrent: SexPatternCurrent) {
  Wrapper.SectionView(
    title = stringResource(R.string.fertile_window_sexp_current_title),
  ) {
    Row(
      modifier = Modifier
        .padding(start = 14.dp, end = 16.dp)
        .fillMaxWidth(),
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.CenterVertically,
    ) {
      // Labels are indexed by the sexList position below, so buildCycleDayLabels must return at
      // least sexList.size entries for the given ovIndex.
      val cycleDayList =
        buildCycleDayLabels(sexPatternCurrent.sexList.size, sexPatternCurrent.ovIndex)
      // sex list
      sexPatternCurrent.sexList.forEachIndexed { index, intercourse ->
        Column(
          modifier = Modifier
            .padding(start = 2.dp)
            .weight(1f, fill = true)
            .wrapContentHeight(),
          horizontalAlignment = Alignment.CenterHorizontally,
        ) {
          // Each day gets an equal weighted share of the row width, so columns narrow as sexList
          // grows. The index is used as the content description.
          Image(
            painterResource(intercourse.iconRes),
            contentDescription = "$index",
            modifier = Modifier.width(24.dp).height(24.dp)
          )
          // A 4dp strip filled with the day's intercourse color, spanning the full column width
          // under the icon.
          Box(
            modifier = Modifier
              .padding(top = 3.dp)
              .fillMaxWidth()
              .height(4.dp)
              .background(intercourse.color, RoundedCornerShape(2.dp))
          )
          BoldText(
            text = cycleDayList[index],
            fontSize = 12.sp,
            color = paletteColor1
          )
        }
      }
    }

    // sex type list
    val notUnknownList =
      SexInput.NewIntercourse.values().filter { it.value != SexInput.NewIntercourse.UNKNOWN.value }
        .reversed()
    // The legend lists every NewIntercourse value except the one whose value equals UNKNOWN's, in
    // reversed declaration order, spread across the row with SpaceBetween.
    Row(
      modifier = Modifier
        .padding(start = 33.dp, top = 16.dp, end = 33.dp)
        .fillMaxWidth(),
      horizontalArrangement = Arrangement.SpaceBetween
    ) {
      // The first entry gets 10dp of start padding and every later entry gets 20dp.
      notUnknownList.forEachIndexed { index, intercourse ->
        Row(
          modifier = Modifier.padding(start = if (index == 0) 10.dp else 20.dp),
          horizontalArrangement = Arrangement.Center,
          verticalAlignment = Alignment.CenterVertically,
        ) {
          Image(
            painterResource(intercourse.iconRes),
            contentDescription = intercourse.name,
            modifier = Modifier.padding(end = 4.dp).width(14.dp).height(14.dp)
          )
          BoldText(
            text = stringResource(intercourse.titleRes),
            fontSize = 12.sp,
            color = paletteColor1
          )
        }
      }
    }
  }
}

/**
 * section 2: recent sex pattern
 */
@Composable
fun FertileSexPatternRecentSection(sexPatternRecent: SexPatternRecent) {
  Wrapper.SectionView(
    title = stringResource(R.string.fertile_window_sexp_recent_title),
  ) {
    // The Box lets the optional ChartMask below use matchParentSize to cover the chart, the labels
    // and the legend together.
    Box(
      modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .padding(bottom = 16.dp),
    ) {
      Column(
        modifier = Modifier
          .padding(start = 16.dp, end = 16.dp),
      ) {
        // histogram
        FertileSexTrendChart(
          cycleCount = buildCycleDayLabels(sexPatternRecent.hadSex.size, sexPatternRecent.ovIndex).size,
          verticalRange = 0..sexPatternRecent.cycleCount,
          multiSexData = sexPatternRecent.multiSex,
          hadSexData = sexPatternRecent.hadSex,
          verticalUnit = stringResource(R.string.fertile_window_sexp_cycles),
        )
        // buttom labels
        Row(
          modifier = Modifier
            .padding(start = 28.dp, top = 8.dp),
          horizontalArrangement = Arrangement.SpaceBetween
        ) {
          // Both this label list and the chart's cycleCount are built from hadSex.size and
          // ovIndex, so each label's weighted cell lines up with one chart column.
          val cycleDayList =
            buildCycleDayLabels(sexPatternRecent.hadSex.size, sexPatternRecent.ovIndex)
          // The row starts 28dp in, matching the chart's leftMargin, so the label cells share the
          // bars' width.
          cycleDayList.forEach { cycleDay ->
            Box(
              modifier = Modifier.weight(1f, true),
              contentAlignment = Alignment.Center
            ) {
              BoldText(
                text = cycleDay,
                fontSize = 12.sp,
                color = paletteColor1
              )
            }
          }
        }

        // explanation
        Row(
          modifier = Modifier
            .padding(start = 72.dp, top = 16.dp, end = 16.dp)
            .wrapContentHeight()
            .fillMaxWidth(),
          verticalAlignment = Alignment.CenterVertically
        ) {
          // Legend swatch for multiple intercourse, using the enum's own color; the bars
          // themselves are drawn with paletteColor16 and paletteColor17.
          Box(
            modifier = Modifier
              .width(12.dp)
              .height(12.dp)
              .clip(RoundedCornerShape(2.dp))
              .background(SexInput.NewIntercourse.MULTIPLE.color)
          )
          BoldText(
            modifier = Modifier.padding(start = 7.dp),
            text = stringResource(SexInput.NewIntercourse.MULTIPLE.titleRes),
            fontSize = 12.sp,
            color = paletteColor1
          )
          Box(
            modifier = Modifier
              .padding(start = 18.dp)
              .width(12.dp)
              .height(12.dp)
              .background(SexInput.NewIntercourse.YES.color)
              .clip(RoundedCornerShape(2.dp))
          )
          BoldText(
            modifier = Modifier.padding(start = 7.dp),
            text = stringResource(SexInput.NewIntercourse.YES.titleRes),
            fontSize = 12.sp,
            color = paletteColor1
          )
        }
      }

      // mask
      if (sexPatternRecent.isSample) {
        // Shown only for sample data. isLocked and the negation of isEmpty are passed through to
        // choose the mask's state.
        CycleChart.ChartMask(
          isUnlockStatus = sexPatternRecent.isLocked,
          isAddPeriodCTA = !sexPatternRecent.isEmpty,
          modifier = Modifier.matchParentSize()
        ) {}
      }
    }
  }
}

/**
 * multiSexData and hadSexData must each have at least cycleCount entries, since both are indexed
 * for every column. Each entry is the number of 32dp segments stacked in that column.
 */
@Composable
fun FertileSexTrendChart(
  cycleCount: Int,
  verticalRange: IntRange,
  multiSexData: List<Int>,
  hadSexData: List<Int>,
  verticalUnit: String,
) {
  // animation
  var visible by remember { mutableStateOf(true) }
  // visible starts true, so the cover value starts at 1f, which means the white rectangle hides
  // the full chart height.
  val trendTransition by animateFloatAsState(
    if (visible) 1f else 0f, animationSpec = tween(2000, easing = FastOutLinearInEasing)
  )
  // Keyed on Unit, so it runs when the chart enters composition. After 300ms it flips visible, and
  // the cover then shrinks from 1f to 0f over 2000ms.
  LaunchedEffect(Unit) {
    delay(300)
    if (visible) visible = false
  }

  // chart canvas
  Canvas(
    modifier = Modifier
      .fillMaxWidth()
      .height((verticalRange.last * 32 + 16).dp)
  ) {
    // The top margin leaves room for the unit text drawn at y=10dp, above the first gridline.
    val topMargin = 20.dp.toPx()
    val leftMargin = 28.dp.toPx()

    // vertical coordinate
    drawIntoCanvas {
      val textPaint = TextPaint().apply {
        isAntiAlias = true
        textSize = 14.sp.toPx()
        typeface = Typeface.create(Typeface.SANS_SERIF, FontWeight.Normal.weight)
        color = paletteColor1.toArgb()
        style = Paint.Style.FILL
      }

      // from the top value down to the bottom one
      verticalRange.reversed().forEachIndexed { index, value ->
        val lineY = if (index == 0) topMargin else 32.dp.toPx() * index + topMargin
        // Gridlines run from the top value down, 32dp apart. For the range 0..3, values 3, 2, 1
        // and 0 sit at 20, 52, 84 and 116dp.
        drawLine(
          color = paletteColor6,
          start = Offset(leftMargin, lineY),
          end = Offset(size.width, lineY),
          pathEffect = PathEffect.dashPathEffect(floatArrayOf(2.dp.toPx(), 1.5.dp.toPx()))
        )

        // Axis values are drawn at x=0 inside the left margin. The baseline is placed at the
        // gridline plus half of the height TextUtil reports, minus 4dp.
        it.nativeCanvas.drawText(
          value.toString(),
          0f,
          TextUtil.getTextHeight(textPaint) / 2 + lineY - 4.dp.toPx(),
          textPaint
        )
      }
      // unit
      it.nativeCanvas.drawText(verticalUnit,0f,10.dp.toPx(),textPaint)
    }

    // chart
    val barHeight = 32.dp.toPx()
    // The bar is 16dp wide and is centred in each column by barStartX.
    val barWidth = 16.dp.toPx()
    val rectWidth = size.width - leftMargin
    // This is the top of the lowest segment. With last=3 it is 32*2+20 = 84dp, so segment j=0
    // fills the slot between the value-1 and value-0 lines.
    val chartBottom = 32.dp.toPx() * (verticalRange.last - 1) + topMargin
    // Each column gets an equal share of the width right of the margin. For a width of 328dp,
    // rectWidth is 300dp; with 10 columns each column is 30dp, and barStartX = 15+28-8 = 35dp.
    val chartWidth = rectWidth / cycleCount
    val barStartX = chartWidth / 2 + leftMargin - barWidth / 2

    // Each column stacks its multiple-sex segments first, from the bottom up, then its had-sex
    // segments on top of them.
    for (i in 0 until cycleCount) {
      // paint multiple sex behavior
      for (j in 0 until multiSexData[i]) {
        // Segment j of the multiple-sex stack sits j slots above chartBottom.
        drawTrendBar(
          draw = this,
          rectWidth = barWidth,
          barHeight = barHeight,
          color = paletteColor16,
          offsetX = i * chartWidth + barStartX,
          offsetY = chartBottom - j * barHeight
        )
      }
      // paint had sex behavior
      for (j in 0 until hadSexData[i]) {
        // Had-sex segments start above the multiple-sex stack. For example, if multiSexData[i]=2,
        // had-sex segment j=0 sits three slots up from the bottom slot.
        drawTrendBar(
          draw = this,
          rectWidth = barWidth,
          barHeight = barHeight,
          color = paletteColor17,
          offsetX = i * chartWidth + barStartX,
          offsetY = chartBottom - (multiSexData[i] + j) * barHeight
        )
      }
    }
    // animate
    drawRect(
      Color.White,
      topLeft = Offset(leftMargin, topMargin),
      size = Size(rectWidth, size.height * trendTransition)
    )
  }
}

/**
 * Draws one stacked segment whose top edge is offsetY. White strips around that edge leave a gap
 * of about 1.5dp between neighbouring segments.
 */
fun drawTrendBar(
  draw: DrawScope,
  rectWidth: Float,
  barHeight: Float,
  color: Color,
  offsetX: Float,
  offsetY: Float,
) {
  with(draw) {
    // The colored fill spans offsetY+0.5dp to offsetY+barHeight-0.5dp, so a 32dp slot is filled
    // over 31dp.
    drawRect(
      color = color,
      topLeft = Offset(offsetX, 0.5f.dp.toPx() + offsetY),
      size = Size(rectWidth, barHeight - 1.dp.toPx())
    )
    // A 1dp white strip centred on offsetY covers the boundary with the segment above.
    drawRect(
      color = Color.White,
      topLeft = Offset(offsetX, offsetY - 0.5f.dp.toPx()),
      size = Size(rectWidth, 1.dp.toPx())
    )
    // A further 0.5dp of white is painted over the top of the fill, so the visible color starts
    // 1dp below offsetY.
    drawRect(
      color = Color.White,
      topLeft = Offset(offsetX, 0.5f.dp.toPx() + offsetY),
      size = Size(rectWidth, 0.5f.dp.toPx())
    )
  }
}
