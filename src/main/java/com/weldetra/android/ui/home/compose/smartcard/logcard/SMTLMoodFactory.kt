/*
 * Builds mood-card data from the mood log found through AboutLogs, or null when there is nothing
 * to show. Three early exits are checked in order: the mood is not logged today, no log is found,
 * or no emotions are selected. The log's cycle-day index, AboutLogs' start and today indices, and
 * a per-log count summary then fill SMTLMoods, which createState wraps in SMTLMoodUiState.
 */
package com.weldetra.android.ui.home.compose.smartcard.logcard

import android.content.Context
import com.weldetra.android.data.LogConstants
import com.weldetra.android.ui.dailylog.emotion.EmotionTracker
import com.weldetra.android.ui.home.smart.AboutLogs
import com.weldetra.android.ui.home.smart.SMT
import com.weldetra.android.ui.home.smart.SMTCardData
import com.weldetra.android.ui.home.smart.SMTCardData.SMTClient.SMTLog.SMTLMoods

/**
 * Factory for creating mood card client data
 */
class SMTLMoodFactory(
        private val context: Context,
        private val aboutLogs: AboutLogs) : SMT.CardFactory<SMTLMoods>() {

    override suspend fun createClient(): SMTLMoods? {
        val logType = LogConstants.Log.MOOD
        // Return early if the mood isn't logged
        if (!aboutLogs.isLoggedToday(logType, context)) return null

        // The second value is the cycle-day index of the found log, which the UI state compares
        // with todayCdIndex.
        val (log, index) = aboutLogs.findLogForType(logType, context)
        // Return early if no log found
        if (log == null) return null

        val emotionTracker = EmotionTracker(log.emotionalSymptom)
        val selectedEmotions = emotionTracker.getSelectedEmotions()
        if (selectedEmotions.isEmpty()) return null

        return SMTLMoods(
            startCdIndex = aboutLogs.startCdIdx,
            todayCdIndex = aboutLogs.todayCdIdx,
            logCdIndex = index,
            todayMoods = selectedEmotions,
            loggedItems = infoLoggedItemsData(aboutLogs) { log ->
                log?.let {
                    // Each entry in the logged-items summary shows the number of active emotions.
                    // A zero count or a missing log yields null rather than "0".
                    EmotionTracker(it.emotionalSymptom).computeActiveCount()
                        .takeIf { it != 0 }?.toString()
                }
            }
        )
    }

    override fun createState(data: SMTCardData): SMTLMoodUiState {
        // The cast throws if the data is not SMTLMoods.
        return SMTLMoodUiState(data as SMTLMoods)
    }
}
