/*
 * Renders the sex log home card and picks one of three bodies from the card data and the
 * cycle-analysis flag. Content reads the context and click handler from composition locals,
 * unpacks the card data, builds shared day and status labels, and passes them into the wrapper's
 * content slot. Tapping the wrapper opens the sex insight card through the shared click handler.
 */
package com.weldetra.android.ui.home.compose.smartcard.logcard

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.weldetra.android.R
import com.weldetra.android.ui.home.cards.LocalHomeSmartClick
import com.weldetra.android.ui.home.compose.smartcard.cyclecard.SMTCardWrapper
import com.weldetra.android.ui.home.smart.SMT
import com.weldetra.android.ui.home.smart.SMTCardData
import com.weldetra.android.ui.insightv2.card.BaseCard

/**
 * UI state for sex card.
 */
internal class SMTLSexUiState(
    private val showCycleAnalysis: Boolean,
    sex: SMTCardData.SMTClient.SMTLog.SMTLSex,
) : SMT.SMTUiState<SMTCardData.SMTClient.SMTLog.SMTLSex>(sex) {
    /**
     * Shows the logged items when there are any, otherwise the fertile window details
     * when cycle analysis is shown, otherwise the regular sex log content.
     */
    @Composable
    override fun Content(index: Int) {
        val context = LocalContext.current
        val homeSmartClick = LocalHomeSmartClick.current

        // Destructuring is positional, so reordering the data class properties would silently swap
        // these values.
        val (startCdIdx, todayCdIdx, cdIdx, intercourse, summary, ttcContent,
            ttcDetails, loggedItems) = data

        // Cycle day indices are zero-based, so a log at cdIdx 4 reads "Sex on CD 5".
        val cdLabel = if (todayCdIdx == cdIdx) "Sex today"
        else "Sex on CD ${cdIdx + 1}"
        val statusLabel = context.getString(intercourse.titleRes)
        // The tag goes with the fertile-window branch below, because both require no logged items
        // and cycle analysis shown.
        val tagString = if (loggedItems == null && showCycleAnalysis) "Cycle Analysis • Sex" else null

        SMTCardWrapper.ContainerTitleContent(
            data = data,
            onClick = { launchInsightCard(context, data, BaseCard.CardType.SEX, homeSmartClick.onClick) },
            tagStringNullable = tagString,
            icon = R.drawable.ic_smt_analysis
        ) {
            if (loggedItems != null) {
                // todayIndex is the offset from the window start, so a start of 10 and a log on
                // day 13 give 3.
                LoggedItemsContent(
                    todayLoggedHint = cdLabel,
                    todayLoggedSummary = statusLabel, todayLoggedIcons = listOf(intercourse.iconRes),
                    last7LoggedItems = loggedItems, todayIndex = cdIdx - startCdIdx
                )
            } else {
                if (showCycleAnalysis) {
                    // This branch expects fertileSexData to be set whenever cycle analysis is
                    // shown without logged items.
                    SexFertileWindow(cdLabel, statusLabel, intercourse, data.fertileSexData!!, data.loggingName)
                } else {
                    SexNormalContent(cdLabel, statusLabel, intercourse, summary, ttcContent, ttcDetails)
                }
            }
        }
    }
}
