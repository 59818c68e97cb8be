/*
 * Builds the cervical mucus smart-card client and its UI state. createClient runs a chain of early
 * exits: if there is no mucus log today, no log is found, or the texture value is not recognized,
 * it returns null and no card is made. When a card is made, the hint text depends on whether a
 * last fertile window exists and on mode. The per-day icons come from each log's texture.
 * createState then wraps the resulting card data in SMTLCMUiState.
 */
package com.weldetra.android.ui.home.compose.smartcard.logcard

import android.content.Context
import com.weldetra.android.data.DailyLogParser.CMTexture
import com.weldetra.android.data.DailyLogParser.CMTexture.CREAMY
import com.weldetra.android.data.DailyLogParser.CMTexture.DRY
import com.weldetra.android.data.DailyLogParser.CMTexture.EGGWHITE
import com.weldetra.android.data.DailyLogParser.CMTexture.STICKY
import com.weldetra.android.data.DailyLogParser.CMTexture.WATERY
import com.weldetra.android.data.LogConstants
import com.weldetra.android.ui.home.smart.AboutCycles
import com.weldetra.android.ui.home.smart.AboutLogs
import com.weldetra.android.ui.home.smart.SMT
import com.weldetra.android.ui.home.smart.SMTCardData
import com.weldetra.android.ui.home.smart.SMTCardData.SMTClient.SMTLog
import com.weldetra.android.ui.home.smart.SMTCardData.SMTClient.SMTLog.SMTLCm

class SMTLCMFactory(
    private val context: Context,
    private val mode: Int,
    private val aboutLogs: AboutLogs,
    private val aboutCycles: AboutCycles
) : SMT.CardFactory<SMTLog.SMTLCm>() {

    /**
     * Both maps hold the same DRY text, so only the other four textures differ between modes.
     */
    companion object {
        // Copy shown when mode is 0
        val firstModeCopies: Map<CMTexture, String> = mapOf(
            EGGWHITE to "When your CM is slippery and clear, you are entering your most fertile days of your cycle.",
            STICKY to "Sticky cervical mucus would indicate that you are not yet at peak fertility level.",
            CREAMY to "Creamy cervical mucus would indicate that you are not yet at peak fertility level.",
            WATERY to "Fertile cervical mucus supports sperm survival and assists in sperm mobility.",
            DRY to "In the few days surrounding your period, your amount of cervical mucus decreases and can feel dry. "
        )
        // Copy shown for any other mode
        val otherModeCopies: Map<CMTexture, String> = mapOf(
            EGGWHITE to "Eggwhite CM is within the range of normal and typically means you're ovulating.",
            STICKY to "Sticky CM can be normal and is usually seen during the middle and second half of a cycle. ",
            CREAMY to "Creamy CM is totally within the range of normal and is usually during the middle and second half of your cycle. ",
            WATERY to "Watery CM is normal and it's usually seen around the middle of your cycle.",
            DRY to "In the few days surrounding your period, your amount of cervical mucus decreases and can feel dry. "
        )
    }

    override suspend fun createClient(): SMTLCm? {
        if (!aboutLogs.isLoggedToday(LogConstants.Log.CM, context)) return null

        // cdIdx is the cycle-day index of the found log and becomes logCdIndex.
        val (log, cdIdx) = aboutLogs.findLogForType(
            LogConstants.Log.CM,
            context
        )
        if (log == null) return null
        // A stored value with no matching texture stops here, and no card is made.
        val cmTexture = CMTexture.getCMTextureFromValue(log.cervicalMucus) ?: return null

        // Without a last fertile window the hint is null whatever the mode. Otherwise, for
        // example, mode 2 with STICKY picks the sticky text from otherModeCopies.
        val copy = if (!aboutCycles.hasLastFertileWindow) {
            null
        } else {
            when (mode) {
                0 -> firstModeCopies[cmTexture]
                else -> otherModeCopies[cmTexture]
            }
        }
        return SMTLCm(
            startCdIndex = aboutLogs.startCdIdx,
            todayCdIndex = aboutLogs.todayCdIdx,
            logCdIndex = cdIdx,
            todayCM = cmTexture,
            todayHint = copy,
            loggedItemsData = iconLoggedItemsData(aboutLogs) {
                // A null log or an unknown texture gives icon 0.
                it?.let {
                    CMTexture.getCMTextureFromValue(it.cervicalMucus)?.iconRes
                } ?: 0
            }
        )
    }

    /**
     * Casts without a check, so data of any other SMTCardData type throws ClassCastException.
     */
    override fun createState(data: SMTCardData): SMTLCMUiState {
        return SMTLCMUiState(data as SMTLog.SMTLCm)
    }
}
