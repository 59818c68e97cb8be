/*
 * Builds the card that shows a partner's log recap. The factory stores partnerName and hands it to
 * each UiState it creates. Content renders a recap with a fixed stack of six daily-log icons and a
 * label built from that name. A click starts SummaryActivity for the current date, with true as
 * the third argument.
 */
package com.weldetra.android.ui.home.smart

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.weldetra.android.R
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.insight.SummaryActivity

class FactorySMTOPartnerLogRecap(
    val partnerName: String
) : SMT.CardFactory<SMTCardData.SMTClient.SMTOther.SMTOPartnerLogRecap>() {

    override fun createState(data: SMTCardData) =
        UiState(data as SMTCardData.SMTClient.SMTOther.SMTOPartnerLogRecap, partnerName)

    override suspend fun createClient() = SMTCardData.SMTClient.SMTOther.SMTOPartnerLogRecap()

    class UiState(
        data: SMTCardData.SMTClient.SMTOther.SMTOPartnerLogRecap,
        val partnerFirstName: String
    ) : SMT.SMTUiState<SMTCardData.SMTClient.SMTOther.SMTOPartnerLogRecap>(data) {
        @Composable
        override fun Content(index: Int) {
            val context = LocalContext.current
            // The icons go to logRecap in this order, and the list matches the one on the self
            // recap card.
            val stacks =
                listOf(
                    R.drawable.ic_daily_log_symptoms,
                    R.drawable.ic_daily_log_moods,
                    R.drawable.ic_daily_medication_exercise,
                    R.drawable.ic_daily_log_stress,
                    R.drawable.ic_daily_log_smoke,
                    R.drawable.ic_daily_log_exercise
                )
            logRecap(data, stacks, "View ${partnerFirstName}'s Log Recap") {
                context.startActivity(
                    SummaryActivity.createIntent(context, SimpleDate.now(), true)
                )
            }
        }
    }
}
