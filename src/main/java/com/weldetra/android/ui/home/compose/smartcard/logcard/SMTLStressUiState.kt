/*
 * Renders the stress log card. The wrapper shows the title and opens the stress insight card on
 * tap, and its body shows the logged stress level and icon next to the logged-items data.
 */
package com.weldetra.android.ui.home.compose.smartcard.logcard

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.weldetra.android.ui.home.cards.LocalHomeSmartClick
import com.weldetra.android.ui.home.compose.smartcard.cyclecard.SMTCardWrapper
import com.weldetra.android.ui.home.smart.SMT
import com.weldetra.android.ui.home.smart.SMTCardData
import com.weldetra.android.ui.insightv2.card.BaseCard

internal class SMTLStressUiState(
    stress: SMTCardData.SMTClient.SMTLog.SMTLStress,
) : SMT.SMTUiState<SMTCardData.SMTClient.SMTLog.SMTLStress>(stress) {

    @Composable
    override fun Content(index: Int) {
        val context = LocalContext.current
        val homeSmartClick = LocalHomeSmartClick.current
        // The destructuring order must match the data class property order.
        val (startCdIdx, todayCdIdx, cdIdx, stress, loggedItems) = data
        SMTCardWrapper.ContainerTitleContent(
            data = data,
            onClick = {
                launchInsightCard(context, data, BaseCard.CardType.STRESS, homeSmartClick.onClick)
            },
        ) {
            // The "today" wording is used only when the log's day equals today's index, and
            // otherwise the zero-based index 2 reads "CD 3".
            val titleTop = if (todayCdIdx == cdIdx) "Your stress level today"
            else "Your stress level on CD ${cdIdx + 1}"
            val title = context.getString(stress.titleRes)

            // todayIndex is the offset from the window start, so a start of 10 and a log on day 12
            // give 2.
            LoggedItemsContent(
                todayLoggedHint = titleTop, todayLoggedSummary = title,
                todayLoggedIcons = listOf(stress.iconRes), last7LoggedItems = loggedItems,
                todayIndex = cdIdx - startCdIdx,
            )
        }
    }
}
