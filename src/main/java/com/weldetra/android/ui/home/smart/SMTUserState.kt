/*
 * Captures, for one date, the user and partner settings that decide whether smart cards apply.
 * create reads UserPrefs and PartnerPrefs. When the user is secondary and has a partner, it takes
 * prediction, purpose and ovulation settings from the partner. It also asks PregnantStatusManager
 * whether the date falls in a pregnancy. The derived flags are computed from the stored values,
 * and equality, hashing and text cover exactly the eleven constructor values.
 */
package com.weldetra.android.ui.home.smart

import android.content.Context
import com.weldetra.android.prefs.PartnerPrefs
import com.weldetra.android.prefs.UserPrefs
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.pregnant.PregnantStatusManager

data class SMTUserState(
    val userId: Long,
    val primaryUserId: Long,
    val isPrimary: Boolean,
    val isFemale: Boolean,
    val hasPartner: Boolean,
    val appPurpose: Int,
    val date: SimpleDate,
    val isDateInPregnant: Boolean,
    val isPredictionOn: Boolean,
    val isDataProtectionON: Boolean,
    val showOv: Boolean,
) {
    /**
     * Example: appPurpose 2 makes this true and so isSmtEnabled false, while 0 or 4 counts as
     * tracking instead.
     */
    val isPregnancyPurpose = appPurpose == 2

    val isTrackingPurpose = appPurpose == 0 || appPurpose == 4

    /** Cycle analysis asks tracking users (who keep all their cycles) for 2 logged cycles, others for 3. */
    val isFewerCyclesRequired: Boolean
        get() = isTrackingPurpose

    /**
     * Evaluated once at construction. Reading isPrimaryAndFemale before its declaration works
     * because it is a getter over constructor values, not a field initialized later.
     */
    val isSmtEnabled: Boolean = isPrimaryAndFemale && !isDateInPregnant && !isPregnancyPurpose

    val isPrimaryAndFemale: Boolean
        get() = isPrimary && isFemale

    companion object {
        fun create(context: Context, pregnantStatusManager: PregnantStatusManager, date: SimpleDate): SMTUserState {
            val partnerPrefs = PartnerPrefs(context)
            val userPrefs = UserPrefs.getInstance(context)
            // An id that does not parse as a number yields 0.
            val userId = runCatching { userPrefs.id.toLong() }.getOrNull() ?: 0
            val isPrimary = userPrefs.isPrimary
            val isFemale = userPrefs.isFemale
            val hasPartner = partnerPrefs.hasPartnerName()
            // A secondary user with a partner name takes the partner's id as primary; everyone
            // else is their own primary.
            val primaryUserId = if (!isPrimary && hasPartner) partnerPrefs.id.toLong() else userId
            val isPredictionOn: Boolean
            val appPurpose: Int
            val showOv: Boolean

            // Mirrors the primaryUserId condition: a secondary user with a partner name sees the
            // partner's prediction, purpose and ovulation settings.
            if (!isPrimary && partnerPrefs.hasPartnerName()) {
                isPredictionOn = partnerPrefs.isPredictionOn
                appPurpose = partnerPrefs.appPurpose
                showOv = partnerPrefs.isOtherPurpose
            } else {
                isPredictionOn = userPrefs.isPredictionOn
                appPurpose = userPrefs.appPurpose
                showOv = userPrefs.isOtherPurpose
            }
            // Data protection is read only from the current user's own prefs, never from the
            // partner's.
            val isDataProtectionON = userPrefs.hasDataProtection

            return SMTUserState(
                userId = userId,
                primaryUserId = primaryUserId,
                isPrimary = isPrimary,
                isFemale = isFemale,
                hasPartner = hasPartner,
                appPurpose = appPurpose,
                date = date,
                isDateInPregnant = pregnantStatusManager.containsDate(date),
                isPredictionOn = isPredictionOn,
                isDataProtectionON = isDataProtectionON,
                showOv = showOv
            )
        }
    }

    /**
     * Compares every constructor value; the derived flags are left out because equal inputs give
     * equal flags.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SMTUserState) return false

        if (userId != other.userId) return false
        if (primaryUserId != other.primaryUserId) return false
        if (isPrimary != other.isPrimary) return false
        if (isFemale != other.isFemale) return false
        if (hasPartner != other.hasPartner) return false
        if (appPurpose != other.appPurpose) return false
        if (date != other.date) return false
        if (isDateInPregnant != other.isDateInPregnant) return false
        if (isPredictionOn != other.isPredictionOn) return false
        if (isDataProtectionON != other.isDataProtectionON) return false
        if (showOv != other.showOv) return false

        return true
    }

    /**
     * Uses the 31-multiplier scheme with booleans as 1 or 0, over the same fields as equals, so
     * equal states hash alike.
     */
    override fun hashCode(): Int {
        var result = userId.hashCode()
        result = 31 * result + primaryUserId.hashCode()
        result = 31 * result + (if (isPrimary) 1 else 0)
        result = 31 * result + (if (isFemale) 1 else 0)
        result = 31 * result + (if (hasPartner) 1 else 0)
        result = 31 * result + appPurpose
        result = 31 * result + date.hashCode()
        result = 31 * result + (if (isDateInPregnant) 1 else 0)
        result = 31 * result + (if (isPredictionOn) 1 else 0)
        result = 31 * result + (if (isDataProtectionON) 1 else 0)
        result = 31 * result + (if (showOv) 1 else 0)
        return result
    }

    /**
     * Lists only constructor values, so derived flags such as isSmtEnabled never appear in the
     * text.
     */
    override fun toString(): String {
        return "SMTUserState(userId=$userId, primaryUserId=$primaryUserId, " +
                "isPrimary=$isPrimary, " +
                "isFemale=$isFemale, " +
                "hasPartner=$hasPartner, " +
                "appPurpose=$appPurpose," +
                " date=$date, " +
                "isDateInPregnant=$isDateInPregnant, " +
                "isPredictionOn=$isPredictionOn, " +
                "isDataProtectionON=$isDataProtectionON, " +
                "showOv=$showOv)"
    }

}
