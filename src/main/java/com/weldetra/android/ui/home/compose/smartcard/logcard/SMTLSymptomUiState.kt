/*
 * Renders the home smart card for logged symptoms. Content unpacks the wrapped SMTLSymptom and
 * passes a day-specific hint, the comma-joined symptom names, their icons and the recent logged
 * items to a titled container that opens the symptoms insight card when tapped.
 */
package com.weldetra.android.ui.home.compose.smartcard.logcard

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.weldetra.android.ui.home.cards.LocalHomeSmartClick
import com.weldetra.android.ui.home.compose.smartcard.cyclecard.SMTCardWrapper
import com.weldetra.android.ui.home.smart.SMT.SMTUiState
import com.weldetra.android.ui.home.smart.SMTCardData.SMTClient.SMTLog.SMTLSymptom
import com.weldetra.android.ui.insightv2.card.BaseCard.CardType

class SMTLSymptomUiState(data: SMTLSymptom) : SMTUiState<SMTLSymptom>(data) {
  @Composable
  override fun Content(index: Int) {
    val context = LocalContext.current
    // Destructuring is by component order of SMTLSymptom, not by name.
    val (startDay, todayIndex, dayIndex, symptoms, loggedItems) = data
    val onClick = LocalHomeSmartClick.current.onClick
    SMTCardWrapper.ContainerTitleContent(data = data,
        onClick = { launchInsightCard(context, data, CardType.SYMPTOMS, onClick) }) {
      // The hint counts cycle days from one, so dayIndex 4 reads CD 5. The index passed on is
      // dayIndex minus startDay, the offset within the logged-items window.
      LoggedItemsContent(
          todayLoggedHint = if (dayIndex == todayIndex) "Logged symptoms today" else " Logged symptoms on CD ${dayIndex + 1}",
          todayLoggedSummary = symptoms.joinToString { it.getString(context) },
          todayLoggedIcons = symptoms.map { it.symptomIconRes },
          last7LoggedItems = loggedItems,
          todayIndex = dayIndex - startDay)
    }
  }
}
