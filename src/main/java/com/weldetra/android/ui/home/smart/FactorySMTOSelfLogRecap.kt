/*
 * Builds the card for the user's own log recap. It mirrors the partner recap card, but its
 * constructor takes no arguments and its label is fixed. createState casts the data into UiState.
 * Content passes the icon stack and "View Your Log Recap" to logRecap. A click starts
 * SummaryActivity for the current date.
 */
package com.weldetra.android.ui.home.smart

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.weldetra.android.R
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.insight.SummaryActivity

class FactorySMTOSelfLogRecap(

) : SMT.CardFactory<SMTCardData.SMTClient.SMTOther.SMTOSelfLogRecap>() {

    override fun createState(data: SMTCardData) =
        UiState(data as SMTCardData.SMTClient.SMTOther.SMTOSelfLogRecap)

    override suspend fun createClient() = SMTCardData.SMTClient.SMTOther.SMTOSelfLogRecap()

    class UiState(
        data: SMTCardData.SMTClient.SMTOther.SMTOSelfLogRecap
    ) : SMT.SMTUiState<SMTCardData.SMTClient.SMTOther.SMTOSelfLogRecap>(data) {
        @Composable
        override fun Content(index: Int) {
            val context = LocalContext.current
            val stacks =
                listOf(
                    R.drawable.ic_daily_log_symptoms,
                    R.drawable.ic_daily_log_moods,
                    R.drawable.ic_daily_medication_exercise,
                    R.drawable.ic_daily_log_stress,
                    R.drawable.ic_daily_log_smoke,
                    R.drawable.ic_daily_log_exercise
                )
            logRecap(data, stacks, "View Your Log Recap") {
                context.startActivity(
                    SummaryActivity.createIntent(context, SimpleDate.now(), true)
                )
            }
        }
    }
}
