/*
 * Builds the stress log card data from today's stress log and turns that data into its UI state.
 * createClient returns null, and so no card, when stress isn't logged today, when no entry comes
 * back, or when the stored value maps to no stress level.
 */
package com.weldetra.android.ui.home.compose.smartcard.logcard

import android.content.Context
import com.weldetra.android.data.LogConstants
import com.weldetra.android.roomdb.entity.DailyLog
import com.weldetra.android.ui.dailylog.StressInput
import com.weldetra.android.ui.home.smart.AboutLogs
import com.weldetra.android.ui.home.smart.SMT
import com.weldetra.android.ui.home.smart.SMTCardData

internal class SMTLStressFactory(
    private val context: Context,
    private val aboutLogs: AboutLogs,
) : SMT.CardFactory<SMTCardData.SMTClient.SMTLog.SMTLStress>() {

    override suspend fun createClient(): SMTCardData.SMTClient.SMTLog.SMTLStress? {
        if (!aboutLogs.isLoggedToday(LogConstants.Log.STRESS, context)) return null
        return aboutLogs.findLogForType(LogConstants.Log.STRESS, context).run {
            // The pair carries the log entry as first and its cycle-day index as second.
            val dailyLog = first ?: return null
            val stress = StressInput.Stress.fromValue(dailyLog.stress) ?: return null
            // Each day is only flagged as logged or not, with no count text, because a recognised
            // stress value gives a non-null marker and anything else gives null.
            val loggedItems = infoLoggedItemsData(aboutLogs) { log ->
                if (log != null && StressInput.Stress.fromValue(log.stress) != null) "" else null
            }
            SMTCardData.SMTClient.SMTLog.SMTLStress(
                startCdIndex = aboutLogs.startCdIdx,
                todayCdIndex = aboutLogs.todayCdIdx,
                logCdIndex = second,
                todayStress = stress,
                loggedItems = loggedItems,
            )
        }
    }

    /**
     * The cast expects data made by createClient, and any other SMTCardData subtype throws
     * ClassCastException.
     */
    override fun createState(data: SMTCardData) = SMTLStressUiState(data as SMTCardData.SMTClient.SMTLog.SMTLStress)
}
