package com.weldetra.android.prefs

import android.content.Context
import android.text.TextUtils
import com.weldetra.android.auto.pref.BasePrefs
import com.weldetra.android.connection.MfpUser
import com.weldetra.android.data.BirthControl
import com.weldetra.android.data.RelationshipStatus
import com.weldetra.android.event.AppPurposeChangeEvent
import com.weldetra.android.event.DailyLogCardUpdateEvent
import com.weldetra.android.trion.base.Train
import com.weldetra.android.trion.data.SimpleDate
import com.google.common.base.Preconditions
import com.google.gson.Gson
import timber.log.Timber

/**
 * Fields use getInt2/getString2 with a per-field default, so -1 and null mean unset for most
 * counts and dates. Most setters record the changed key in a modified set next to the write.
 */
open class UserPrefs(context: Context, prefFileName: String) :
        BasePrefs(context, prefFileName) {
    /** Callers that name no file get the "userPrefs" file. */
    constructor(context: Context) : this(context, PREFS_NAME)

    /**
     * Guards the read-modify-write of the "modified_user_attrs" string set so concurrent marks do
     * not drop names.
     */
    @JvmField
    val userAttrsLock = SHARED_USER_ATTRS_LOCK
    @JvmField
    val settingsLock = SHARED_SETTINGS_LOCK

    val isPredictionOn: Boolean
        get() {
            val switch = this.predictionSwitch
            Timber.d("isPredictionOn%s", switch)
            return switch == 1
        }

    var appPurpose: Int
        get() = getInt2("appPurPose", 0)
        set(value) {
            var purpose = value
            // Only 0 to 4 are accepted; anything else fails the precondition before anything is
            // written.
            Preconditions.checkArgument(purpose == 0
                    || purpose == 2
                    || purpose == 1
                    || purpose == 3
                    || purpose == 4)
            // Purpose 1 is stored as 3.
            if (purpose == 1) {
                purpose = 3
            }

            // Read before the write so the previous value is kept. A previous purpose of 4 is
            // never saved, so "previousAppPurPose" always holds 0, 2 or 3 (1 is never stored).
            val oldPurpose = appPurpose
            if (oldPurpose == 0
                    || oldPurpose == 2
                    || 1 == oldPurpose
                    || 3 == oldPurpose) {
                putInt("previousAppPurPose", oldPurpose)
            }

            markSettingsModified("appPurPose")
            putInt("appPurPose", purpose)

            // Posted after the write so listeners that read appPurpose see the new value.
            Train.getInstance().post(AppPurposeChangeEvent())
            Timber.d("post app purpose change event")
        }

    var birthControl: Int
        get() = getInt2("birthControl", -1)
        set(value) {
            markSettingsModified("birthControl")
            putInt("birthControl", value)
        }

    var birthday: String?
        get() = getString2("birthday", null)
        set(value) {
            markUserAttrsModified("birthday")
            putString("birthday", value)
        }

    var childNumber: Int
        get() = getInt2("childNumber", -1)
        set(value) {
            markSettingsModified("childNumber")
            putInt("childNumber", value)
        }

    /**
     * Cycle length.
     */
    var cycleLength: Int
        get() = getInt2("cl0", -1)
        set(len) {
            markSettingsModified("cl0")

            // Read before the write. The update time is set only when a positive length really
            // changes; the first value (old -1) or an unchanged one leaves it alone.
            val oldLen = cycleLength
            if (oldLen > 0 && len != oldLen) {
                // Only track last updated time for existing values.
                setLastProfileUpdateTime(System.currentTimeMillis())
            }
            putInt("cl0", len)
        }

    var dataProtection: Int
        get() = getInt2("data_protection", 0)
        set(dataProtection) {
            putInt("data_protection", dataProtection)
            markSettingsModified("data_protection")
        }

    var email: String?
        get() = getString2("email", null)
        set(email) {
            markUserAttrsModified("email")
            putString("email", email)
        }

    var firstName: String
        get() = getString2("firstName", "")
        set(firstName) {
            markUserAttrsModified("firstName")
            putString("firstName", firstName)
        }

    var fertilityTreatment: Int
        get() = getInt2("fertility_treatment", -1)
        set(value) {
            // These treatment setters also notify observers, unlike most other setters here.
            putInt("fertility_treatment", value)
            markSettingsModified("fertility_treatment")

            setChanged()
            notifyObservers()
        }

    var treatmentEndDate: String?
        get() = getString2("treatment_enddate", null)
        set(value) {
            putString("treatment_enddate", value)
            markSettingsModified("treatment_enddate")

            setChanged()
            notifyObservers()
        }

    var treatmentStartDate: String?
        get() = getString2("treatment_startdate", null)
        set(value) {
            putString("treatment_startdate", value)
            markSettingsModified("treatment_startdate")

            setChanged()
            notifyObservers()
        }

    var fullName: String
        get() {
            val firstName = this.firstName
            val lastName = this.lastName

            var userName = ""
            if (!TextUtils.isEmpty(firstName)) {
                // Trims chars at or below space. First and last are joined by one space, e.g. "
                // Ann " and "Lee" give "Ann Lee"; an empty first name with "Lee" gives " Lee".
                userName = firstName.trim { it <= ' ' }
            }

            if (!TextUtils.isEmpty(lastName)) {
                userName += " " + lastName!!.trim { it <= ' ' }
            }

            return userName
        }
        set(fullName) {
            var first: String = ""
            var last: String = ""
            if (!TextUtils.isEmpty(fullName)) {
                // Splits on whitespace runs: "Ann Marie Lee" gives first "Ann" and last "Marie
                // Lee". A blank or empty input clears both names to "".
                val arr = fullName.trim { it <= ' ' }.split("\\s+".toRegex())
                                    .toTypedArray()

                when {
                    arr.isEmpty() -> {}

                    else -> {
                        first = arr[0]
                        if (arr.size > 1) {
                            last = TextUtils.join(" ", arr.copyOfRange(1, arr.size))
                        }
                    }
                }
            }

            this.firstName = first
            this.lastName = last
        }

    fun setGender(gender: Int) {
        markUserAttrsModified("gender")
        putInt("gender", gender)
    }

    var lastName: String?
        get() = getString2("lastName", null)
        set(lastName) {
            markUserAttrsModified("lastName")
            putString("lastName", lastName)
        }

    var medDescription: String
        get() = getString2("dailylog_medication_description", "{}")
        set(value) {
            markSettingsModified("dailylog_medication_description")
            putString("dailylog_medication_description", value)
        }

    var pb0: String?
        get() = getString2("pb0", null)
        set(date) {
            markSettingsModified("pb0")

            val oldDate = pb0
            // An empty or null old date is treated as unset, so only a real change to a stored
            // date sets the update time.
            if (!TextUtils.isEmpty(oldDate) && date != oldDate) {
                setLastProfileUpdateTime(System.currentTimeMillis())
            }

            putString("pb0", date)
        }

    var pl0: Int
        get() = getInt2("pl0", -1)
        set(number) {
            val oldNumber = pl0
            // Unlike cycleLength, 0 counts as an existing value here; only negatives such as the
            // -1 default skip the update time.
            if (oldNumber >= 0 && number != oldNumber) {
                setLastProfileUpdateTime(System.currentTimeMillis())
            }

            markSettingsModified("pl0")
            putInt("pl0", number)
        }

    val mfp: MfpUser?
        get() {
            val mfpUser = getString2("mfp", null)
            // Stored as JSON; empty or missing gives null instead of parsing.
            return if (!TextUtils.isEmpty(mfpUser)) {
                Gson().fromJson(mfpUser, MfpUser::class.java)
            } else {
                null
            }
        }

    /** The linked MFP account's access token; null when no account is linked. */
    val mfpToken: String?
        get() = mfp?.accessToken

    /** Set up: the onboarding has stored the first period start that logs and predictions build on. */
    fun isConfigured(): Boolean = !TextUtils.isEmpty(pb0)

    /**
     * Defaults to 1, so prediction is on until it is explicitly switched off.
     */
    val predictionSwitch: Int
        get() = getInt2("prediction_switch", 1)

    fun setPredictionSwitch(isOn: Boolean) {
        markSettingsModified("prediction_switch")
        putInt("prediction_switch", if (isOn) 1 else 0)
    }

    var profileImageUrl: String?
        get() = getString2("profileImageUrl", null)
        set(url) {
            markUserAttrsModified("profileImageUrl")
            putString("profileImageUrl", url)
        }

    var sexOrientation: Int
        get() = getInt2("sex_orientation", 0)
        set(sexOri) {
            markSettingsModified("sex_orientation")
            putInt("sex_orientation", sexOri)
        }

    var timePlannedToConceive: Int
        get() = getInt2("time_planed_conceive", 0)
        set(time) {
            markSettingsModified("time_planed_conceive")
            putInt("time_planed_conceive", time)
        }

    var ttcInSeconds: Long
        get() = getLong2("ttcInSeconds", 0L)
        set(ttcInSeconds) {
            markSettingsModified("ttcInSeconds")
            putLong("ttcInSeconds", ttcInSeconds)
        }

    val createdDate: SimpleDate
        get() = SimpleDate.fromEpochSeconds(timeCreated)

    val birthdayOrDefault: String
        get() {
            val birthday = this.birthday
            // Fallback used when no birthday is stored or it is empty.
            return if (TextUtils.isEmpty(birthday)) "1975/01/01" else birthday!!
        }

    val cycleRegularity: Int
        get() = getInt2("cycleRegularity", -1)

    val diagnosedCauses: Long
        get() = getLong2("diagnosedCauses", 0L)

    val diagnosedCondition: Long
        get() = getLong2("diagnosedCondition", 0L)

    val donation: Int
        get() = getInt2("donation", -1)

    val erectionDifficulty: Int
        get() = getInt2("erectionDifficulty", -1)

    val ethnicity: Int
        get() = getInt2("ethnicity", 0)

    val exercise: Int
        get() = getInt2("exercise", 0)

    val genderCode: String
        get() = if (isFemale) "F" else "M"

    var googleFitConnection: Boolean
        get() = getBoolean2("google_fit_connection", false)
        set(connected) = putBoolean("google_fit_connection", connected)

    val height: Float
        get() = getFloat2("height")

    /**
     * Height in centimeters; 0 clears it. Other heights are kept only from 100 to 300 cm, the
     * range the sign-up BMI dialog accepts; false tells that the height was rejected.
     */
    fun setHeight(height: Float): Boolean {
        if (height != 0f && (height < 100f || height > 300f)) {
            return false
        }
        markSettingsModified("height")
        putFloat("height", height)
        return true
    }

    /** Weight in kilograms; 0 means not set. */
    fun setWeight(weight: Float) {
        markSettingsModified("weight")
        putFloat("weight", weight)
    }

    val homeZipcode: String?
        get() = getString2("home_zipcode", null)

    val householdIncome: Int
        get() = getInt2("household_income", 0)

    val id: String
        get() = getString2("id", "")

    val insurance: Int
        get() = getInt2("insurance", -1)

    val liveBirthCount: Int
        get() = getInt2("liveBirthCount", -1)

    val miscarriageCount: Int
        get() = getInt2("miscarriageCount", -1)

    /**
     * With pl0 unset (-1) this gives 0.
     */
    val nextPl0: Int
        get() = pl0 + 1

    fun setReminderSyncTime(time: Long) {
        putLong("reminder_sync_time", time)
    }

    val isSamsungNotificationOn: Boolean
        get() = getBoolean2("notification_samsung", true)

    var samsungHealthConnection: Boolean
        get() = getBoolean2("samsung_health_connection", false)
        set(active) = putBoolean("samsung_health_connection", active)

    val occupation: String?
        get() = getString2("occupation", "")

    val ovationStatus: Int
        get() = getInt2("ovationStatus", 0)

    val relationshipStatus: Int
        get() = getInt2("relationshipStatus", -1)

    val stillbirthCount: Int
        get() = getInt2("stillbirthCount", -1)

    val timeCreated: Long
        get() = getLong2("time_created", 0L)

    val tubeCount: Int
        get() = getInt2("tubeCount", -1)

    val abortionCount: Int
        get() = getInt2("abortionCount", -1)

    val waist: Float
        get() = getFloat2("waist")

    val birthControlStartDate: String?
        get() = getString2("birthControlStartDate", null)

    val underwearType: Int
        get() = getInt2("underwear_type", 0)

    val isAppPurposeFour: Boolean
        get() = appPurpose == 4

    val isMale: Boolean
        get() = !isFemale

    val isEmailVerified: Boolean
        get() = getInt2("email_verified", 0) > 0

    /**
     * Gender 0, also the default when unset, counts as female; every other value is male.
     */
    val isFemale: Boolean
        get() = getInt2("gender", 0) == 0

    val isOtherPurpose: Boolean
        get() = !(appPurpose == 3
                && BirthControl.isInUse(birthControl))
                && appPurpose != 4

    val isPrimary: Boolean
        get() = getInt2("primary", 1) == 1

    /** Periods are edited by the primary female user; a partner's view is read-only. */
    fun isPeriodEditable(): Boolean = isPrimaryFemale

    /** The profile counts as edited once a bio, a location or a background image is stored. */
    fun isProfileEdited(): Boolean = !TextUtils.isEmpty(getString2("bio", null))
            || !TextUtils.isEmpty(getString2("location", null))
            || !TextUtils.isEmpty(getString2("backgroundImage", null))

    /** The treatment history is edited, like the periods, by the primary female user only. */
    fun canEditTreatmentHistory(): Boolean = isPrimaryFemale

    /** Set once the last period entered on a status change is stored as period entries. */
    var lastPeriodSaved: Boolean
        get() = getBoolean2("last_period_saved", false)
        set(saved) = putBoolean("last_period_saved", saved)

    /** The other name callers use for isPrimary. */
    fun isUserPrimary(): Boolean = isPrimary

    /** Whether the user is on the pregnancy journey (app purpose 2). */
    fun isPregnant(): Boolean = appPurpose == 2

    /** A user who is not the primary one follows the partner's cycle. */
    fun isPartnerMode(): Boolean = !isPrimary

    /** Step of the home tutorial; negative while the onboarding insight has not been shown yet. */
    fun getTutorialCheckpoint(): Int = getInt2("tutorial_checkpoint", -1)

    fun setTutorialCheckpoint(checkpoint: Int) {
        putInt("tutorial_checkpoint", checkpoint)
    }

    /** App purpose 0: trying to conceive. */
    fun isTryingToConceive(): Boolean = appPurpose == 0

    /** Whether the favorite logs action is turned on (off while unset). */
    fun isFavoriteEnabled(): Boolean = getBoolean2("favorite_enabled", false)

    /** Relationship status 1, the first of RelationshipStatus.CODES, is "Single". */
    fun isSingle(): Boolean = relationshipStatus == RelationshipStatus.CODES[0]

    val isPrimaryFemale: Boolean
        get() = isFemale && isPrimary

    val isReceiveNotification: Boolean
        get() = getBoolean2("receive_notification", true)

    val isTryingOrUnset: Boolean
        get() = appPurpose == 4 || appPurpose == 0

    val hasDataProtection: Boolean
        get() = dataProtection > 0

    /** The user id, as the server gave it ("" when unset). */
    fun getUserId(): String = id

    /**
     * Versions before 292 kept the signed-in account only here; GlowAccounts.getLegacyToken and
     * the migration in RootActivity read it.
     */
    fun getAccountName(): String? = getString2("accountName", null)

    /** The home cards the server lists for this user, stored comma separated; null when none is stored. */
    fun getSupportedCards(): Array<String>? = getString2("supported_cards", null)?.split(",")?.toTypedArray()

    fun getAuthToken(): String? = getString2("authToken", null)

    /** The user status of old versions (1 became 3 in version 280). */
    fun getUserStatus(): Int = getInt2("status", 0)

    /** The user's status code, the same stored value as getUserStatus (0 when unset). */
    val status: Int
        get() = getInt2("status", 0)

    fun setUserStatus(status: Int) {
        putInt("status", status)
    }

    fun setBackgroundImage(image: String?) {
        putString("backgroundImage", image)
    }

    fun setLastProfileUpdateTime(time: Long) {
        putLong("last_profile_update_time", time)
    }

    /**
     * Records a user attribute as modified.
     */
    fun markUserAttrsModified(attrName: String) {
        synchronized(userAttrsLock) {
            addToStringSet("modified_user_attrs", attrName)
        }
    }

    /**
     * Records a setting as modified.
     */
    fun markSettingsModified(settingName: String) {
        // Guards the "modified_settings_attrs" set; a separate lock from userAttrsLock so the two
        // sets do not block each other.
        synchronized(settingsLock) {
            addToStringSet("modified_settings_attrs", settingName)
        }
    }

    companion object {

        const val PREFS_NAME = "userPrefs"

        private val SHARED_USER_ATTRS_LOCK = Object()
        private val SHARED_SETTINGS_LOCK = Object()

        // Java callers reach the companion as UserPrefs.companion.
        @JvmField
        val companion: Companion = this

        /**
         * Each call builds a new wrapper over the same "userPrefs" file, using the application
         * context so no activity is held.
         */
        @JvmStatic
        fun getInstance(context: Context): UserPrefs {
            return UserPrefs(context.applicationContext, PREFS_NAME)
        }

        /**
         * A log was saved outside the log page (a shortcut dialog): the home log card is told, and
         * it has the change pushed to the server.
         */
        @JvmStatic
        fun notifyLogSaved(context: Context) {
            Train.getInstance().post(DailyLogCardUpdateEvent())
        }

        /** The background image the user chose (setBackgroundImage), or null when none is set. */
        @JvmStatic
        fun getBackgroundImage(context: Context): String? =
            getInstance(context).getString2("backgroundImage", null)

        // The other names callers use for getInstance.
        @JvmStatic
        fun from(context: Context): UserPrefs = getInstance(context)

        @JvmStatic
        fun get(context: Context): UserPrefs = getInstance(context)

        @JvmStatic
        fun create(context: Context): UserPrefs = getInstance(context)

        /**
         * Opens the "userPrefs" file once so that its values are already loaded when first read;
         * nothing is kept, as getInstance builds a new wrapper each call.
         */
        @JvmStatic
        fun initialize(context: Context) {
            getInstance(context)
        }
    }

}
