/*
 * Renders the menstrual-flow log smart card. The card data is unpacked, and its content goes
 * inside the shared title container. Clicking the container opens the insight card of type FLOW
 * through the home click handler. A fixed-size column shows two labelled flow levels, one for the
 * current entry and one for the last cycle. Beside the column, a curve draws the logged values.
 */
package com.weldetra.android.ui.home.compose.smartcard.logcard

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.weldetra.android.ui.home.cards.LocalHomeSmartClick
import com.weldetra.android.ui.home.compose.smartcard.cyclecard.SMTCardWrapper
import com.weldetra.android.ui.home.smart.SMT
import com.weldetra.android.ui.home.smart.SMTCardData
import com.weldetra.android.ui.insightv2.card.BaseCard

class SMTLFlowUiState(data: SMTCardData.SMTClient.SMTLog.SMTLMenstrualFlow) : SMT.SMTUiState<SMTCardData.SMTClient.SMTLog.SMTLMenstrualFlow>(data) {
  @Composable
  override fun Content(position: Int) {
    val context = LocalContext.current
    val homeSmartClick = LocalHomeSmartClick.current
    // Destructuring is positional, so it follows the component order of SMTLMenstrualFlow;
    // reordering that type's properties would silently swap these values.
    val (currentCycle, cycleNumber, currentCycleIntensity, lastCycleIntensity, curveValueList) = data
    SMTCardWrapper.ContainerTitleContent(
      data = data,
      onClick = { launchInsightCard(context, data, BaseCard.CardType.FLOW, homeSmartClick.onClick) }
    ) {
      Row(
        modifier = Modifier
          .fillMaxSize()
          .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically
      ) {
        Column(
          modifier = Modifier.size(150.dp, 200.dp)
        ) {
          // The label is "Today" only when cycleNumber equals currentCycle. Otherwise it shows
          // cycleNumber plus one, so cycleNumber 4 gives "CD 5".
          FlowWithIcon(
            label = if (cycleNumber == currentCycle) "Today"
            else "CD ${cycleNumber + 1}",
            level = currentCycleIntensity
          )
          Spacer(modifier = Modifier.height(12.dp))
          FlowWithIcon(
            label = "Last cycle",
            level = lastCycleIntensity
          )
        }

        // A zero width with weight 1f makes the curve fill whatever row width the 150dp column
        // leaves.
        FlowCurve(
          modifier = Modifier
            .width(0.dp)
            .weight(1f),
          flowLogged = curveValueList
        )
      }
    }
  }
}
