/*
 * Renders the home-screen smart card for the current cycle stage, with a text column on the left
 * and a ring chart on the right. The status `when` maps uiState.status to a title, a two-color
 * gradient for the stage arc and two flags, isFW and subTitle. The layout below reads those flags
 * to pick which texts to show. Tapping the card opens cycle analysis for premium users and the
 * premium screen for everyone else. In the fertile window, an onDraw callback adds a small round
 * mark at the ovulation day on the ring.
 */
package com.weldetra.android.ui.home.compose.smartcard.cyclecard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.weldetra.android.R
import com.weldetra.android.model.PremiumManager
import com.weldetra.android.ui.cycleanalysis.CycleAnalysisActivity
import com.weldetra.android.ui.cycleanalysis.compose.theme.BoldText
import com.weldetra.android.ui.cycleanalysis.compose.theme.paletteColor15
import com.weldetra.android.ui.cycleanalysis.compose.widget.CircleStroke
import com.weldetra.android.ui.cycleanalysis.compose.widget.CycleChart
import com.weldetra.android.ui.home.cards.LocalHomeSmartClick
import com.weldetra.android.ui.home.compose.smartcard.logcard.bodyStyle
import com.weldetra.android.ui.home.compose.smartcard.logcard.mutedColor
import com.weldetra.android.ui.home.smart.SMTCardData

@Composable
fun SMTCurrentStageCard(uiState: SMTCurrentStageFactory.UiState) {
  // Context is used later to build the click intent and to resolve the plural day string.
  val context = LocalContext.current
  val onClick = LocalHomeSmartClick.current.onClick
  // The defaults match the Period branch. Every status branch reassigns title, but only branches
  // that set strokeColor replace the default pink gradient.
  var title = stringResource(R.string.cycle_chart_tutorial_label_period)
  var strokeColor = listOf(
    paletteColor15, Color(0xFFFF56DA)
  )
  var isFW = false
  // Stays empty except for NoCycle. A non-empty value switches the layout: the left column shows
  // timeStr then title with no day count, and the ring center shows subTitle without the cycle-day
  // line.
  var subTitle = ""
  when (val status = uiState.status) {
    is CurrentStageStatus.Normal.Period -> {
      title = stringResource(R.string.cycle_chart_tutorial_label_period)
    }
    is CurrentStageStatus.Normal.FertileWindow -> {
      title = stringResource(R.string.whatisnew_tablabel_fertile)
      strokeColor = listOf(Color(0xFF1DE5D9), Color(0xFF21B6AD))
      isFW = true
    }
    is CurrentStageStatus.Normal.AfterFertileWindow -> {
      title = stringResource(R.string.circle_name_luteal_oneline)
      strokeColor = listOf(Color(0xFFFFAF51), Color(0xFFFFE144))
    }
    is CurrentStageStatus.Normal.AfterPeriod -> {
      title = stringResource(R.string.circle_name_follicular_online)
      strokeColor = listOf(Color(0xFF7CD0FF), Color(0xFF7875FF))
    }
    is CurrentStageStatus.Normal.PeriodLate -> {
      title = stringResource(R.string.circle_name_period_late)
      strokeColor = listOf(Color(0xFFFFAF51), Color(0xFFFFE144))
    }
    is CurrentStageStatus.NoCycle -> {
      title = stringResource(R.string.smt_currentstage_nocycle_title)
      strokeColor = listOf(Color(0xFFDAB3F1), Color(0xFFEAD3F8))
      subTitle = stringResource(R.string.smt_currentstage_nocycle_content)
    }
    is CurrentStageStatus.NoOvu -> {
      // Under NoOvu, PeriodStage keeps the default pink gradient, while the other two cases use
      // the pale purple pair that NoCycle also uses.
      when (status.cardStatus) {
        CardStatus.IsPeriodStage.PeriodStage -> title = stringResource(R.string.cycle_chart_tutorial_label_period)
        CardStatus.IsPeriodStage.NoPeriodStage -> {
          title = stringResource(R.string.circle_name_no_menstruation)
          strokeColor = listOf(
            Color(0xFFDAB3F1), Color(0xFFEAD3F8)
          )
        }
        CardStatus.IsPeriodStage.PeriodLate -> {
          title = stringResource(R.string.circle_name_period_late)
          strokeColor = listOf(
            Color(0xFFDAB3F1), Color(0xFFEAD3F8)
          )
        }
      }
    }
  }
  // Assumes uiState.data is SMTCCurrentStage. The cast runs only when the card is tapped, so any
  // other data type fails then with a ClassCastException, not during composition.
  val onCycleAnalysisClick = {
    val cycleData = uiState.data as SMTCardData.SMTClient.SMTCycle.SMTCCurrentStage
    val logCategory = cycleData.loggingName
    onClick(
      if (PremiumManager.hasPremium()) CycleAnalysisActivity.createIntent(
        context,
        0,
        logCategory
      )
      else PremiumManager.createPremiumIntent(context, "cycle_analysis_v2", logCategory)
    )
  }
  SMTCardWrapper.CardContainer(
    data = uiState.data,
    onClick = onCycleAnalysisClick,
    leftContent = {
      Column(
        modifier = Modifier.padding(start = 16.dp, bottom = 12.dp).fillMaxHeight(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
      ) {
        // Normal case: stage title, then the day count, then timeStr. NoCycle case: timeStr, then
        // the title in bold, with the third line omitted.
        Text(
          text = if (subTitle.isNotEmpty()) uiState.timeStr else title,
          style = bodyStyle.copy(color = mutedColor)
        )
        // daysCount is passed both as the plural selector and as the format argument, so for
        // example 1 picks the singular form and prints "1".
        BoldText(
          modifier = Modifier.padding(top = 8.dp),
          text = if (subTitle.isNotEmpty()) title
          else context.resources.getQuantityString(
            R.plurals._days,
            uiState.daysCount,
            uiState.daysCount
          ),
          fontSize = 20.sp,
          color = Color.White
        )
        if (subTitle.isEmpty()) {
          Text(
            modifier = Modifier.padding(top = 8.dp),
            fontSize = 14.sp,
            text = uiState.timeStr,
            style = bodyStyle.copy(color = mutedColor)
          )
        }
      }
    },
    rightContent = {
      Box(
        modifier = Modifier.padding(end = 16.dp),
        contentAlignment = Alignment.TopStart
      ) {
        // The 123.dp and 100.dp sizes are repeated in onDraw as rCircle and rLine, so the
        // ovulation mark lines up with the ring only while both pairs match. The stage arc covers
        // stageRange, and progress is todayIndex measured against cycleLength.
        CycleChart.CycleCircle(
          Color.White,
          Color.White,
          Color.White,
          123.dp,
          100.dp,
          true,
          strokeRangeList = listOf(
            CircleStroke(
              range = uiState.stageRange, colors = strokeColor
            )
          ),
          progress = uiState.todayIndex,
          base100 = uiState.cycleLength,
          onDraw = {
            fun pixel(dp: Dp): Float {
              return dp.toPx()
            }

            val rCircle = 123.dp
            val rLine = 100.dp
            val ovuIdx = uiState.ovuIdx
            // Marks the ovulation day on the ring while in the fertile window
            if (ovuIdx > 0 && isFW) {
              // Worked example: ovuIdx 14 with cycleLength 28 gives 180 degrees. The -90 passed to
              // drawArc moves zero from three o'clock to twelve o'clock, so the mark lands at six
              // o'clock.
              val startAngle = (ovuIdx.toFloat() / uiState.cycleLength) * 360
              // With the sizes above, lineWidth is 11.5dp, circleWidth is 5.75dp, and strokeWidth
              // is 11.5 - 4 = 7.5dp.
              val lineWidth = pixel(rCircle / 2 - rLine / 2)
              val radius = pixel(rLine)
              val circleWidth = pixel((rCircle / 2 - rLine / 2) / 2)
              val strokeWidth = lineWidth - pixel(4.dp)
              // A 0.1 degree sweep with a round cap draws a dot about strokeWidth across. The
              // bounding square is 111.5dp wide, and topLeft is the center minus 50 minus 5.75 =
              // 55.75dp, which is half of 111.5dp. This keeps the arc centered, with a 55.75dp
              // radius that sits between the two ring sizes.
              drawArc(
                color = Color(0xFF1DA69E),
                startAngle = startAngle - 90,
                sweepAngle = 0.1f,
                useCenter = false,
                topLeft = Offset(
                  size.width / 2 - radius / 2 - circleWidth,
                  size.height / 2 - radius / 2 - circleWidth
                ),
                size = Size(lineWidth + radius, lineWidth + radius),
                style = Stroke(width = strokeWidth, cap = StrokeCap.Round)
              )
            }
          },
          content = {
            Column(
              modifier = Modifier.padding(horizontal = 15.dp).fillMaxWidth().fillMaxHeight(),
              verticalArrangement = Arrangement.Center,
              horizontalAlignment = Alignment.CenterHorizontally
            ) {
              // Shows subTitle in the ring center for NoCycle, and otherwise the "today" label
              // with the current cycle day beneath it.
              BoldText(
                text = if (subTitle.isNotEmpty()) subTitle
                else stringResource(R.string.period_stage_card_today),
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
                color = Color.White.copy(alpha = 0.7f)
              )
              if (subTitle.isEmpty()) {
                BoldText(
                  text = "${stringResource(R.string.cycle_chart_label_cd)} ${uiState.currentCD}",
                  fontSize = 20.sp,
                  color = Color.White
                )
              }
            }
          }
        )
      }
    }
  )
}
