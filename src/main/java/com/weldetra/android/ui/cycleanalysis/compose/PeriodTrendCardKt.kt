/*
 * Draws the period-trend card of the cycle analysis screen from one PeriodTrendState. The card
 * holds a titled header, a row with the average in days and the abnormal-cycle count, a trend
 * chart with its x-axis labels and legend, and a summary panel from PeriodTrendChartAnalyze. The
 * state's isSample and isLocked flags together decide where a CycleChart.ChartMask overlay is
 * drawn and whether the summary panel appears. The chart legend and the summary label use the same
 * string resource, so the two read alike.
 */
package com.weldetra.android.ui.cycleanalysis.compose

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
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import com.weldetra.android.R
import com.weldetra.android.ui.cycleanalysis.compose.theme.BoldText
import com.weldetra.android.ui.cycleanalysis.compose.theme.createBoldSpanStyle
import com.weldetra.android.ui.cycleanalysis.compose.theme.paletteColor1
import com.weldetra.android.ui.cycleanalysis.compose.theme.paletteColor15
import com.weldetra.android.ui.cycleanalysis.compose.theme.paletteColor2
import com.weldetra.android.ui.cycleanalysis.compose.theme.paletteColor3
import com.weldetra.android.ui.cycleanalysis.compose.widget.CycleChart

/**
 * Keeps no state of its own; each recomposition rebuilds the card from uiState's fields and
 * getters. When the state is not a sample, there is no mask and the summary shows. When it is a
 * sample and locked, only the chart box is masked and the summary still shows. When it is a sample
 * and unlocked, the summary is hidden and the whole card is masked.
 */
@Composable
fun PeriodTrendCard(uiState: PeriodTrendState) {
    // The outer Box exists so the final mask can use matchParentSize to cover the full Column,
    // because later Box children are drawn on top of earlier ones.
    Box(contentAlignment = Alignment.TopStart) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            GreyTitle(
                middleContent = stringResource(id = R.string.ca_cycle_trend_left_avg_period_middle),
                infoConfig = CAInfoConfig.AboutAbnormalPeriods
            )
            // SpaceBetween pushes the average to the left edge and the abnormal-cycle count to the
            // right edge, inside 16dp side padding.
            Row(
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                if (uiState.isLocked) {
                    // Locked: a masked placeholder stands in for the average value
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Bottom
                    ) {
                        // Sized at 50 by 40 dp with a 16 by 20 dp sizeBuilder, unlike the masks
                        // further down, which take matchParentSize.
                        CycleChart.ChartMask(
                            true,
                            false,
                            false,
                            modifier = Modifier
                                .width(50.dp)
                                .height(40.dp),
                            sizeBuilder = Modifier
                                .width(16.dp)
                                .height(20.dp)
                        )
                        // Uses the plain days string rather than a plural, since the masked
                        // average gives no count to choose a plural form from.
                        BoldText(
                            text = " " + stringResource(id = R.string.days),
                            fontSize = 12.sp,
                            color = paletteColor2
                        )
                    }
                } else {
                    // buildAnnotatedString and withStyle are inline, so reading
                    // LocalContext.current inside them still runs in composition. The number is
                    // drawn at 36sp and the unit at 12sp in one colour. For example, avg = 5 gives
                    // a large "5" followed by " " and the plural form for 5, while avg = 1 picks
                    // the singular form.
                    Text(text = buildAnnotatedString {
                        withStyle(
                            createBoldSpanStyle(36.sp, color = paletteColor2)
                        ) {
                            append(uiState.avg.toString())
                        }
                        withStyle(
                            createBoldSpanStyle(12.sp, color = paletteColor2)
                        ) {
                            // getQuantityString is called without format arguments, so it only
                            // chooses the plural form from avg, and the text is appended after the
                            // number.
                            append(
                                " " + LocalContext.current.resources.getQuantityString(
                                    R.plurals.premium_onboarding_days, uiState.avg
                                )
                            )
                        }
                    })
                }
                // The abnormal-cycle count is drawn the same way as the average and stays visible
                // even when the card is locked.
                Text(text = buildAnnotatedString {
                    withStyle(
                        createBoldSpanStyle(36.sp, color = paletteColor2)
                    ) {
                        append(uiState.numOfAbCycles.toString())
                    }
                    withStyle(
                        createBoldSpanStyle(12.sp, color = paletteColor2)
                    ) {
                        append(
                            " " + LocalContext.current.resources.getQuantityString(
                                R.plurals.cycle_periods, uiState.numOfAbCycles
                            )
                        )
                    }
                })
            }
            Column(
                modifier = Modifier.padding(bottom = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Box(contentAlignment = Alignment.TopStart) {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // getDotLabels feeds both this chart and ChartXtitle below, so the labels
                        // match the dots. The average becomes the chart's middle value, and the
                        // last value of yRange becomes the threshold.
                        TrendChart(
                            horizontalItem = uiState.getDotLabels(),
                            vertical = uiState.getYAxisTicks(),
                            data = uiState.getDotValues(),
                            middle = uiState.avg,
                            normalRange = PeriodTrendState.yRangeNarrow, // currently hard coded
                            threshold = uiState.yRange.last,
                            leftColor = paletteColor15,
                            rightColor = paletteColor15
                        )
                        ChartXtitle(uiState.getDotLabels())
                        // The legend uses the same colour as the chart's left and right colours,
                        // and the same label string as the summary panel.
                        ChartExplain(
                            leftColor = paletteColor15,
                            leftContent = stringResource(R.string.ca_period_trend_pl),
                            rightContent = stringResource(R.string.period_trend_exp_abnormal)
                        )
                    }
                    // Sample and locked: the mask covers only this chart Box, with isUnlockStatus
                    // true and isAddPeriodCTA false, leaving the header row and the summary
                    // uncovered.
                    if (uiState.isSample && uiState.isLocked) {
                        CycleChart.ChartMask(
                            isUnlockStatus = uiState.isLocked,
                            isAddPeriodCTA = !uiState.isLocked,
                            modifier = Modifier.matchParentSize())
                    }
                }
                // The summary is skipped only for an unlocked sample, the case where the full-card
                // mask below covers the card.
                if(!uiState.isSample || uiState.isLocked) {
                   PeriodTrendChartAnalyze(uiState = uiState)
                }
            }
        }
        // Sample and unlocked: drawn last in the outer Box so it lies over the whole card, with
        // isUnlockStatus false and isAddPeriodCTA true.
        if (uiState.isSample && !uiState.isLocked) {
            CycleChart.ChartMask(
                isUnlockStatus = uiState.isLocked,
                isAddPeriodCTA = !uiState.isLocked,
                modifier = Modifier.matchParentSize())
        }

    }
}


/**
 * Renders the summary panel as one Text: a bold label in paletteColor2 followed by the getSummary
 * text in paletteColor1, both at 12sp.
 */
@Composable
fun PeriodTrendChartAnalyze(uiState: PeriodTrendState) {
    // The 16dp padding comes before clip and background in the chain, so it acts as an outer
    // margin and the rounded paletteColor3 background is drawn only inside it. The inner Column's
    // 12dp padding then spaces the text from that edge.
    Box(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 16.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(color = paletteColor3)
            .fillMaxWidth()
            .wrapContentHeight(),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .padding(horizontal = 12.dp, vertical = 12.dp)
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = buildAnnotatedString {
                    withStyle(
                        createBoldSpanStyle(
                            12.sp,
                            color = paletteColor2
                        )
                    ) {
                        // The label and its ": " share one Text with the summary, so both wrap
                        // together as one paragraph.
                        append(stringResource(R.string.ca_period_trend_pl) + ": ")
                    }
                    withStyle(
                        createBoldSpanStyle(
                            12.sp,
                            color = paletteColor1
                        )
                    ) {
                        // getSummary is handed the current Resources, so the summary text comes
                        // from the app's resources rather than from a fixed string.
                        append(
                            uiState.getSummary(
                                LocalContext.current.resources
                            )
                        )
                    }
                }
            )
        }

    }
}
