/*
 * Renders a home smart card that compares the current and last values of cycle length and period
 * length, as text on the left and two animated bars on the right. The composable reads UiState and
 * builds two CycleStage entries from it. It derives a five-tick vertical axis from the larger
 * cycle length and draws each stage through drawStageBar inside CycleChart's draw lambda. All bars
 * share one animated float, which a one-shot effect starts 300 ms after the card first appears.
 * Tapping the card hands an intent for CycleAnalysisActivity to the callback taken from
 * LocalHomeSmartClick.
 */
package com.weldetra.android.ui.home.compose.smartcard.cyclecard

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.weldetra.android.R
import com.weldetra.android.ui.cycleanalysis.CycleAnalysisActivity
import com.weldetra.android.ui.cycleanalysis.compose.CycleStage
import com.weldetra.android.ui.cycleanalysis.compose.drawStageBar
import com.weldetra.android.ui.cycleanalysis.compose.theme.BoldText
import com.weldetra.android.ui.cycleanalysis.compose.theme.StyledText
import com.weldetra.android.ui.cycleanalysis.compose.widget.CycleChart
import com.weldetra.android.ui.home.cards.LocalHomeSmartClick
import com.weldetra.android.ui.home.smart.SMTCardData
import kotlinx.coroutines.delay

@Composable
fun SMTCycleLengthCard(uiState: SMTCycleLengthFactory.UiState) {
    // Starts true so the animation target is 0f, and setting it to false moves the target to 1f.
    // Because the flag is remembered, it keeps its value across recompositions, so the bars grow
    // only once while the card stays in composition.
    val animationProgress = remember {
        mutableStateOf(true)
    }

    // Eases from 0f to 1f over 1000 ms once the flag flips. The State object itself, not its
    // current value, is handed to drawStageBar for every bar, so both bars grow together.
    val animatedProgress = animateFloatAsState(
        targetValue = if (animationProgress.value) 0f else 1f,
        animationSpec = tween(
            durationMillis = 1000, easing = FastOutSlowInEasing
        )
    )

    // trigger the animation after 0.3s after showing the card for the first time automatically.
    LaunchedEffect(Unit) {
        delay(300)
        // The Unit key runs the effect only when the card enters composition, and this check
        // leaves the flag alone if it is already false.
        if (animationProgress.value)
            animationProgress.value = false
    }

    // List order matters, because each stage's index is passed to drawStageBar. The label row
    // under the chart shows the stage names in this same order, so "Cycle" comes first and
    // "Period" second.
    val stages = listOf(
        CycleStage(
            uiState.lastCycleLength,
            uiState.currentCycleLength,
            "Cycle", Color.White.copy(alpha = 0.4f), Color.White
        ),
        CycleStage(
            uiState.lastPeriod,
            uiState.currentPeriod, "Period",
            Color.White.copy(alpha = 0.4f), Color.White
        )
    )

    val context = LocalContext.current

    val smartCardCallback = LocalHomeSmartClick.current

    // The click handler casts uiState.data to SMTCCycleLength to read its loggingName, so this
    // card expects that subtype. Any other data type makes the cast throw when the card is tapped.
    SMTCardWrapper.CardContainer(
        data = uiState.data, onClick = {
            smartCardCallback.onClick(
                CycleAnalysisActivity.createIntent(
                    context,
                    2,
                    (uiState.data as SMTCardData.SMTClient.SMTCycle.SMTCCycleLength).loggingName
                )
            )
        }) {
        // Only the two cycle lengths set the scale, and the period bars are drawn against that
        // same scale. For example, a maximum of 29 gives 29 % 4 = 1, so the step is (29 + 3) / 4 =
        // 8. A maximum of 28 gives a step of 7, and a maximum of 0 gives a step of 0.
        val maxValue = maxOf(uiState.currentCycleLength, uiState.lastCycleLength)
        // axis step: the larger length rounded up to a multiple of 4, split into 4 parts
        val step = if (maxValue % 4 == 0) {
            maxValue / 4
        } else {
            (maxValue + (4 - maxValue % 4)) / 4
        }

        // These are the five tick values for the chart. With step 8 they are 0, 8, 16, 24 and 32,
        // so the top tick is always maxValue rounded up to a multiple of 4.
        val indices = intArrayOf(0, step, 2 * step, 3 * step, 4 * step)

        Row(
            modifier = Modifier
                .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 12.dp)
                .fillMaxHeight()
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Both columns have weight 1f, so the text column and the chart column split the row
            // width equally.
            Column(
                modifier = Modifier.fillMaxHeight().weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(R.string.ca_length_cc),
                    color = Color.White.copy(alpha = 0.7f),
                    fontSize = 14.sp
                )
                // getQuantityString chooses the plural form from the first count. It also formats
                // the second argument into the string, which is why the same value is passed
                // twice.
                BoldText(
                    text = context.resources.getQuantityString(
                        R.plurals._days,
                        uiState.currentCycleLength,
                        uiState.currentCycleLength
                    ),
                    fontSize = 20.sp,
                    color = Color.White,
                )

                Text(
                    modifier = Modifier.padding(top = 30.dp),
                    text = stringResource(R.string.smt_current_period),
                    color = Color.White.copy(alpha = 0.7f),
                    fontSize = 14.sp
                )
                BoldText(
                    text = context.resources.getQuantityString(
                        R.plurals._days,
                        uiState.currentPeriod,
                        uiState.currentPeriod
                    ),
                    fontSize = 20.sp,
                    color = Color.White,
                )
            }
            Column(
                modifier = Modifier
                    .padding(horizontal = 0.dp, vertical = 0.dp)
                    .fillMaxHeight()
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The tick values are given to the chart, but their numbers are not drawn on the
                // vertical axis. The lambda receives the chart's drawing bounds, and each bar is
                // placed within them.
                CycleChart.Chart(
                    modifier = Modifier
                        .padding(top = 5.dp)
                        .weight(1f, true)
                        .fillMaxWidth(),
                    vertical = indices,
                    showNumberAtVertical = false
                ) { chartTop, chartBottom, chartLeft, chartRight ->
                    stages.forEachIndexed { index, stage ->
                        drawStageBar(
                            this,
                            index,
                            stage,
                            // largest tick value
                            indices.reversed()[0],
                            2,
                            chartTop,
                            chartBottom,
                            chartLeft,
                            chartRight,
                            animatedProgress,
                            Color.White
                        )
                    }
                }
                // Each stage name gets one equally weighted, centered cell. The names appear in
                // the same order as the bars drawn by index above.
                Row(
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    stages.forEach { stage ->
                        StyledText(
                            modifier = Modifier.weight(1f, true),
                            fontSize = 12.sp,
                            color = Color.White.copy(alpha = 0.7f),
                            textAlign = TextAlign.Center,
                            text = stage.name
                        )
                    }
                }
            }
        }
    }
}
