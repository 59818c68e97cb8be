/*
 * Renders the home-screen energy index smart card from a UiState: today's index name and icon on
 * top, then a divider, then a strip of up to 15 stage icons, one for the index at each score slot.
 * Tapping the card builds an intent for the cycle analysis activity and passes it to the click
 * handler supplied through LocalHomeSmartClick. Each slot is drawn by StageIcon, which dims the
 * slots after today's position. StageIcon also labels today's slot with the today string and
 * shortens any label that wraps past one line.
 */
package com.weldetra.android.ui.home.compose.smartcard.cyclecard

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.weldetra.android.R
import com.weldetra.android.ui.cycleanalysis.CycleAnalysisActivity
import com.weldetra.android.ui.cycleanalysis.EnergyIdx
import com.weldetra.android.ui.cycleanalysis.EnergyIdxType
import com.weldetra.android.ui.cycleanalysis.compose.theme.BoldText
import com.weldetra.android.ui.home.cards.LocalHomeSmartClick
import com.weldetra.android.ui.home.compose.smartcard.logcard.bodyStyle
import com.weldetra.android.ui.home.compose.smartcard.logcard.dividerColor
import com.weldetra.android.ui.home.compose.smartcard.logcard.mutedColor
import com.weldetra.android.ui.home.smart.SMTCardData

/**
 * uiState.data is cast to SMTCEnergyIndex only inside the click lambda. Card data of another
 * SMTCardData subtype still renders, but it throws ClassCastException when tapped.
 */
@Composable
fun SMTEnergyIndexCard(uiState: SMTEnergyIndexFactory.UiState) {
    val context = LocalContext.current
    val energyIndex = uiState.energyIndex
    // mode passed to the cycle analysis screen: 4 for a fertile index, 3 otherwise
    val last = if (energyIndex.type == EnergyIdxType.Fertile) 4 else 3
    // The handler is read during composition, because composition locals cannot be read inside the
    // click lambda. The lambda only builds the intent and hands navigation to this handler.
    val onClick = LocalHomeSmartClick.current.onClick
    SMTCardWrapper.ContainerTitleContent(
        data = uiState.data,
        onClick = {
            val intent = CycleAnalysisActivity.createIntent(
                context,
                last,
                (uiState.data as SMTCardData.SMTClient.SMTCycle.SMTCEnergyIndex).loggingName,
            )
            onClick(intent)
        },
    ) {
        // Fills the height the wrapper gives it, so the weighted rows below have space to share.
        Column(modifier = Modifier.fillMaxWidth().fillMaxHeight(), verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start){
            // Weight 1f against the icon row's 0.9f splits the height left after the divider about
            // 53:47. For example, 190dp gives about 100dp here and 90dp to the icons.
            Row(
                // center vertically
                modifier = Modifier.padding(start = 16.dp, end = 16.dp).weight(1f).fillMaxWidth(),

                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically){
                Column(
                    modifier = Modifier.weight(1f).fillMaxHeight(),
                    verticalArrangement = Arrangement.Center){
                    Text(
                        text = stringResource(id = R.string.smt_energy_index_today),
                        style = bodyStyle.copy(color = mutedColor),

                        )
                    BoldText(
                        text = stringResource(id = energyIndex.currentIdx.nameRes),
                        modifier = Modifier.padding(top = 5.dp),
                        fontSize = 20.sp,
                        color = Color.White,

                        )
                }
                // A 60dp box with a 60dp corner radius draws as a circle, because the radius
                // exceeds half the side. The 40dp icon sits centered in it.
                Box(modifier = Modifier
                    .width(60.dp)
                    .height(60.dp)
                    .background(
                        Color.White.copy(alpha = 0.4f),
                        RoundedCornerShape(60.dp)
                    ),
                    contentAlignment = Alignment.Center) {
                    Image(
                        painter = painterResource(id = energyIndex.currentIdx.iconRes),
                        contentDescription = stringResource(energyIndex.currentIdx.nameRes),
                        modifier = Modifier.height(40.dp).width(40.dp),
                        contentScale = ContentScale.FillBounds
                    )
                }
            }


            // The divider's padding and height add 28.5dp of fixed height, which the weighted rows
            // do not share.
            Box(modifier = Modifier
                .padding(top = 12.dp, bottom = 16.dp)
                .fillMaxWidth()
                .height(0.5.dp)
                .background(dividerColor))
            // icons
            Row(modifier = Modifier
                .padding(start = 14.dp, end = 16.dp, bottom = 12.dp)
                .weight(0.9f)
                .fillMaxWidth(),
                horizontalArrangement =  Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically) {
                // Each entry becomes one equally weighted slot, so fewer entries give wider slots.
                val row = energyIndex.idxAtScores
                // Caps the strip at 15 slots: 20 entries show the first 15, while 10 entries show
                // all 10. Each slot's label comes from scoreLabels at the same index, or is empty
                // when scoreLabels is shorter.
                row.take(row.size.coerceAtMost(15)).forEachIndexed { i, energyIdx ->
                    val label = energyIndex.scoreLabels.getOrElse(i) { "" }
                    Box(
                        modifier = Modifier.padding(start = 2.dp).weight(1f).wrapContentHeight(),
                        contentAlignment = Alignment.Center
                    ) {
                        // Slots with an index above todayIdxAtScores are dimmed. With today at 5,
                        // slots 6 to 14 are dimmed and slots 0 to 5 are drawn at full strength.
                        val past = energyIndex.todayIdxAtScores < i
                        // Only one slot can match today, and none does when todayIdxAtScores lies
                        // outside the shown indices.
                        val isCurrent = energyIndex.todayIdxAtScores == i
                        StageIcon(energyIdx, label, past, isCurrent)
                    }
                }


            }


        }

    }
}
/**
 * Stacks an icon, a colored bar and a label, all centered. dimmed drops the icon to 30% alpha and
 * turns the bar faint white. isToday swaps the label for the today string and uses full white text
 * instead of 70%.
 */
@Composable
fun StageIcon(
    energyIdx: EnergyIdx,
    label: String,
    dimmed: Boolean,
    isToday: Boolean) {
    val labelText = if(isToday) stringResource(id = R.string.today) else label
    // The label is held in state so that onTextLayout can shorten it and trigger recomposition.
    // Because remember has no key, the state keeps its first value even if label or isToday later
    // change for this slot.
    var text by remember { mutableStateOf(labelText) }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally,

    ) {

        Image(
            painter = painterResource(id = energyIdx.iconRes),
            contentDescription = "cycle_analysis_energy_index_amazing",
            modifier = Modifier
                .width(24.dp)
                .height(24.dp)
                .alpha(if (dimmed) .3f else 1f)
        )
        // The 6dp bar uses the stage's own color unless dimmed, and the 16dp radius rounds it into
        // a pill.
        Box(
            modifier = Modifier
                .padding(2.dp)
                .fillMaxWidth()
                .height(6.dp)
                .background(
                    if (dimmed) (Color.White.copy(alpha = .1f)) else (energyIdx.color),
                    RoundedCornerShape(16.dp)
                )
        )
        Text(
            text = text,
            modifier = Modifier.padding(top = 4.dp),

            color = if (isToday) Color.White else Color.White.copy(alpha = 0.7f),
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            onTextLayout = {
                if (it.lineCount > 1) {
                    // When a label that is not today's wraps, the "CD " substring is removed and
                    // the text is laid out again. If it still wraps and has no such substring, the
                    // replacement leaves the text unchanged.
                    if (!isToday) {
                        text = text.replace("CD ", "")
                    } else {
                        // Today's wrapped label becomes a fixed short form. If that form also
                        // wraps, setting the same value again leaves the state unchanged.
                        text = "T..."
                    }
                }
            }
        )
    }
}
