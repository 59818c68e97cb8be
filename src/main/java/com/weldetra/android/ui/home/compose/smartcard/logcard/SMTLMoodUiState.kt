/*
 * Draws the mood card. It shows a title naming today or the logged cycle day, the selected
 * emotions as names and icons, and the logged-items strip. A tap opens the mood insight card
 * through launchInsightCard and the shared click handler.
 */
package com.weldetra.android.ui.home.compose.smartcard.logcard

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.weldetra.android.ui.home.cards.LocalHomeSmartClick
import com.weldetra.android.ui.home.compose.smartcard.cyclecard.SMTCardWrapper
import com.weldetra.android.ui.home.smart.SMT
import com.weldetra.android.ui.home.smart.SMTCardData.SMTClient.SMTLog.SMTLMoods
import com.weldetra.android.ui.insightv2.card.BaseCard

class SMTLMoodUiState(moods: SMTLMoods) : SMT.SMTUiState<SMTLMoods>(moods) {

    @Composable
    override fun Content(index: Int) {
        val context = LocalContext.current
        val onClick = LocalHomeSmartClick.current.onClick
        // Destructuring is positional, so these names bind to SMTLMoods' components in declaration
        // order. Reordering that class's properties would silently shift them.
        val (startCdIdx, todayCdIdx, cdIdx, emotions, insightCards) = data

        SMTCardWrapper.ContainerTitleContent(data = data, onClick = {
            launchInsightCard(
                context = context,
                data = data,
                type = BaseCard.CardType.MOODS,
                clickHandler = onClick
            )
        }) {
            // Cycle-day indices are zero-based, so a log at index 4 shows "CD 5".
            val title = if (cdIdx == todayCdIdx) {
                "Logged moods today"
            } else {
                "Logged moods on CD ${cdIdx + 1}"
            }
            // joinToString with no arguments separates the emotion names with ", ".
            val subtitle = emotions.joinToString { it.getString(context) }
            val emotionIcons = emotions.map { it.emotionIconRes }
            // todayIndex is the log day's offset from the start index; for example, start 10 and
            // log day 14 gives 4.
            LoggedItemsContent(
                todayLoggedHint = title,
                todayLoggedSummary = subtitle,
                todayLoggedIcons = emotionIcons,
                last7LoggedItems = insightCards,
                todayIndex = cdIdx - startCdIdx
            )
        }
    }
}
