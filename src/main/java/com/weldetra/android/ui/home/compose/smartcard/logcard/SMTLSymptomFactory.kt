/*
 * Builds the symptom log card data from today's physical symptom log and creates its UI state.
 * createClient returns null when symptoms aren't logged today, when no entry is found, or when the
 * entry parses to no symptoms. Each day in the logged-items data is labelled with its symptom
 * count.
 */
package com.weldetra.android.ui.home.compose.smartcard.logcard

import android.content.Context
import com.weldetra.android.data.LogConstants
import com.weldetra.android.roomdb.entity.DailyLog
import com.weldetra.android.ui.dailylog.symptom.SymptomTracker
import com.weldetra.android.ui.home.smart.AboutLogs
import com.weldetra.android.ui.home.smart.SMT
import com.weldetra.android.ui.home.smart.SMTCardData

internal class SMTLSymptomFactory(
    private val context: Context,
    private val aboutLogs: AboutLogs,
) : SMT.CardFactory<SMTCardData.SMTClient.SMTLog.SMTLSymptom>() {

    override suspend fun createClient(): SMTCardData.SMTClient.SMTLog.SMTLSymptom? {
        val logType = LogConstants.Log.SYMPTOM
        if (!aboutLogs.isLoggedToday(logType, context)) return null
        // The pair supplies the log entry as first and its cycle-day index as second.
        return aboutLogs.findLogForType(logType, context).run {
            val dailyLog = first ?: return null
            val symptoms = SymptomTracker(dailyLog.physicalSymptom).getSymptoms()
            if (symptoms.isEmpty()) return null
            // A day with 3 symptoms yields "3", while a zero count or a missing log yields null,
            // so that day carries no label.
            val loggedItems = infoLoggedItemsData(aboutLogs) { log ->
                log?.let { SymptomTracker(it.physicalSymptom).computeCount() }?.takeIf { it != 0 }?.toString()
            }
            SMTCardData.SMTClient.SMTLog.SMTLSymptom(
                startCdIndex = aboutLogs.startCdIdx,
                todayCdIndex = aboutLogs.todayCdIdx,
                logCdIndex = second,
                todaySymptoms = symptoms,
                loggedItems = loggedItems,
            )
        }
    }

    /**
     * The cast expects data from createClient, and any other subtype throws ClassCastException.
     */
    override fun createState(data: SMTCardData) = SMTLSymptomUiState(data as SMTCardData.SMTClient.SMTLog.SMTLSymptom)
}
