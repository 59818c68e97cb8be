/*
 * Draws a summary card for one cycle from a PeriodStageState. The card has a title built from the
 * cycle's pb and pe dates and its day count, a circular chart, and a row of icons. PeriodStageCard
 * builds the title text first. It then builds two CircleStroke entries from the cycle's index
 * ranges and picks the chart's progress colour by whether todayCdIdx falls inside
 * pbIndex..peIndex. The icon list goes on unchanged to MenstrualFlowRow.
 */
package com.weldetra.android.ui.cycleanalysis.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.weldetra.android.R
import com.weldetra.android.ui.cycleanalysis.compose.theme.*
import com.weldetra.android.ui.cycleanalysis.compose.widget.CircleStroke
import com.weldetra.android.ui.cycleanalysis.compose.widget.CycleChart
import com.weldetra.android.ui.cycleanalysis.compose.widget.MyGrid
import com.weldetra.android.ui.cycleanalysis.compose.widget.Wrapper

/**
 * Puts one column per icon inside MyGrid, with the image above a label. The first label uses the
 * cycle_chart_label_cdformat format with 1, and later labels are plain 1-based positions, so three
 * icons read as the formatted label, then 2, then 3.
 */
@Composable
fun MenstrualFlowRow(icons: List<Int>) {
    MyGrid {
        icons.forEachIndexed { i, icon ->
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Image(
                    painter = painterResource(icon),
                    contentDescription = "icons $i",
                    modifier = Modifier.size(32.dp)
                )
                BoldText(
                    text = when (i) {
                        0 -> stringResource(R.string.cycle_chart_label_cdformat, 1)
                        else -> (i + 1).toString()
                    },
                    fontSize = 12.sp,
                    color = paletteColor1
                )
            }
        }
    }
}

@Composable
fun PeriodStageCard(uiState: PeriodStageState) {
    // The title uses these resources for the plural day count and the predicted suffix.
    val resources = LocalContext.current.resources
    val title = buildString {
        // Each date is formatted as "MMM dd" and split on the space, so index 0 holds the month
        // text and index 1 the day; the month check below relies on this two-part shape.
        val begin = uiState.cycle.pb.toStringByFormat("MMM dd").split(" ")
        val end = uiState.cycle.pe.toStringByFormat("MMM dd").split(" ")
        append(begin.joinToString(" "))
        append("-")

        // simplify same month
        if (begin[0] == end[0]) {
            // For example, Mar 03 and Mar 08 give Mar 03-08, while Mar 29 and Apr 02 give Mar
            // 29-Apr 02.
            append(end[1])
        } else {
            append(end.joinToString(" "))
        }

        append(" | ")

        // peIndex + 1 both picks the plural form and is the number shown, so a peIndex of 4 gives
        // the plural string for 5.
        resources.getQuantityString(
            R.plurals._days,
            uiState.cycle.peIndex + 1,
            uiState.cycle.peIndex + 1
        ).let {
            append(it)
        }
        // The suffix is added only for a predicted cycle whose pbIndex..peIndex range, inclusive,
        // contains today's index.
        if (uiState.cycle.isPredicted &&
            uiState.todayCdIdx in uiState.cycle.pbIndex..uiState.cycle.peIndex
        ) {
            append(
                "(" + resources.getString(
                    R.string.cycle_history_predicted
                ) + ")"
            )
        }
    }
    Wrapper.SectionView(title = title) {
        // main chart
        Row(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically

        ) {
            // This list always gets two strokes: the period range first (300) and the fertile
            // range second (500).
            val strokes = buildList {
                val pRange = uiState.cycle.pbIndex..uiState.cycle.peIndex
                // track period
                add(
                    CircleStroke(
                        range = pRange,
                        colors = listOf(
                            paletteColor15, paletteColor15
                        ),
                        duration = 300
                    )
                )
                // track fertile
                val fRange = when (uiState.cycle.fb) {
                    // When fb is null, the fertile stroke is still added, but with a null range.
                    null -> null
                    else -> uiState.cycle.fbIndex..uiState.cycle.feIndex
                }
                val color = paletteColor24.copy(alpha = 0.3f)
                add(
                    CircleStroke(
                        range = fRange,
                        colors = listOf(color, color),
                        duration = 500
                    )
                )
            }

            // For example, with pbIndex 0 and peIndex 4, a todayCdIdx of 4 gives Transparent and a
            // todayCdIdx of 5 gives paletteColor8.
            val fill = when (uiState.todayCdIdx in uiState.cycle.pbIndex..uiState.cycle.peIndex) {
                true -> Color.Transparent
                false -> paletteColor8
            }

            // todayCdIdx is passed unchanged as progress, with cl as base100.
            CycleChart.CycleCircle(
                trackColor = paletteColor3,
                progressColor = fill,
                size = 100.dp,
                internalSize = 80.dp,
                strokeRangeList = strokes,
                progress = uiState.todayCdIdx,
                base100 = uiState.cycle.cl
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    BoldText(
                        text = stringResource(R.string.period_stage_card_today),
                        fontSize = 12.sp,
                        color = paletteColor1
                    )
                    // The zero-based index is shown plus one, so a todayCdIdx of 0 reads as 1
                    // after the cycle_chart_label_cd text.
                    BoldText(
                        text = "${stringResource(R.string.cycle_chart_label_cd)} ${uiState.todayCdIdx + 1}",
                        fontSize = 24.sp,
                        color = paletteColor2
                    )
                }
            }
        }
        Column(
            modifier = Modifier
                .padding(start = 28.dp)
                .fillMaxWidth()
        ) {
            BoldText(
                text = stringResource(R.string.period_stage_card_grid_title),
                fontSize = 14.sp,
                color = paletteColor2,
            )
            MenstrualFlowRow(icons = uiState.icons)
        }

    }
}
