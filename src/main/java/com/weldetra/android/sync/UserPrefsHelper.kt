/*
 * Converts the user's stored preferences to JSON for upload and writes server JSON back into those
 * preferences. For upload, fillUserJson first calls fillSettingsJson and then adds profile fields.
 * Each field is included only if its preference key is in the "modified_user_attrs" or
 * "modified_settings_attrs" string set. When data protection is on, the key must also be on a
 * profile or shared-settings whitelist. The two apply methods write whatever keys the server sent
 * and then delete the matching modified set. prepareDataProtectionReset does the reverse: it marks
 * every kind of local data as changed so the next push sends all of it.
 */
package com.weldetra.android.sync

import android.content.Context
import android.text.TextUtils
import com.weldetra.android.event.UserInformationUpdatedEvent
import com.weldetra.android.prefs.FertilityTestPrefs
import com.weldetra.android.prefs.LocalUserPrefs
import com.weldetra.android.prefs.UserPrefKeys
import com.weldetra.android.prefs.UserPrefs
import com.weldetra.android.roomdb.SimpleDateConverter
import com.weldetra.android.roomdb.dao.ChangeLogDao
import com.weldetra.android.roomdb.dao.DailyLogDao
import com.weldetra.android.roomdb.dao.PeriodV2Dao
import com.weldetra.android.roomdb.entity.ChangeLog
import com.weldetra.android.trion.base.Train
import com.weldetra.android.trion.data.SimpleDate
import com.google.gson.GsonBuilder
import org.json.JSONObject
import timber.log.Timber
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone

object UserPrefsHelper {

  /**
   * key is the preference name checked against the modified set, and propName is the JSON field
   * written. Two gates must both pass: the key is marked modified, and either filtering is off or
   * the key is in userProfileKeys. For example, with filtered true, a modified "email" is written
   * only if userProfileKeys lists it. With org.json, putting a null value removes propName instead
   * of storing null.
   */
  @JvmStatic
  fun putModifiedUserAttr(
    userPrefs: UserPrefs,
    filtered: Boolean, json: JSONObject, key: String, propName: String, value: Any?
  ) {
    if (userPrefs.containsInStringSet("modified_user_attrs", key)) {
      if (!filtered || UserPrefKeys.userProfileKeys.contains(key)) {
        json.put(propName, value)
      }
    }
  }

  /**
   * Settings counterpart of putModifiedUserAttr. It checks "modified_settings_attrs", and when
   * filtered is true it whitelists against sharedSettingKeys.
   */
  @JvmStatic
  fun putModifiedSettingAttr(
    userPrefs: UserPrefs,
    filtered: Boolean, json: JSONObject, key: String, propName: String, value: Any?
  ) {
    if (userPrefs.containsInStringSet("modified_settings_attrs", key)) {
      if (!filtered || UserPrefKeys.sharedSettingKeys.contains(key)) {
        json.put(propName, value)
      }
    }
  }

  /**
   * Writes a fixed subset of health settings whether or not they are marked modified, and replaces
   * any existing "settings" entry on json. Unlike fillSettingsJson, it omits fields such as
   * children_number, weight and live_birth_number.
   */
  fun putSettingsObject(json: JSONObject, userPrefs: UserPrefs) {
    val subJson = JSONObject()

    subJson.put("first_pb_date", userPrefs.pb0)

    subJson.put("period_cycle", userPrefs.cycleLength)

    subJson.put("period_length", userPrefs.pl0)

    subJson.put("current_status", userPrefs.appPurpose)

    subJson.put("last_pregnant_date", userPrefs.getString2("lastPregnantDate", ""))

    subJson.put("cycle_regularity", userPrefs.cycleRegularity)

    subJson.put("diagnosed_conditions", userPrefs.diagnosedCondition)
    subJson.put("miscarriage_number", userPrefs.miscarriageCount)
    subJson.put("tubal_pregnancy_number", userPrefs.tubeCount)
    subJson.put("abortion_number", userPrefs.abortionCount)
    subJson.put("stillbirth_number", userPrefs.stillbirthCount)
    subJson.put("sperm_egg_donation", userPrefs.donation)
    // If previousAppPurPose was never stored, the current appPurpose is sent as the previous
    // status, so both fields carry the same value.
    subJson.put("previous_status", userPrefs.getInt2("previousAppPurPose", userPrefs.appPurpose))
    subJson.put("prediction_switch", userPrefs.predictionSwitch)
    json.put("settings", subJson)
  }

  /**
   * Builds a json with the health settings, gender and birthday of the user.
   */
  fun buildPushJson(userPrefs: UserPrefs): JSONObject {
    val json = JSONObject()
    // This lock is the UserPrefsHelper object itself, the same monitor used by fillUserJson and
    // applyUserFromServer. Building this JSON therefore cannot interleave with those methods.
    synchronized(this) {
      putSettingsObject(json, userPrefs)

      json.put("gender", userPrefs.genderCode)
      // If the stored birthday does not parse, the birthday field is left out and only gender and
      // settings are sent.
      val date = SimpleDate.parse(userPrefs.birthday)
      if (date != null) {
        json.put("birthday", date.calendarEpochSeconds())
      }
    }
    return json
  }

  /**
   * Clears the modified user and settings attribute flags.
   */
  fun clearModifiedFlags(userPrefs: UserPrefs) {
    // Each set is removed while holding its own lock from UserPrefs. This serializes the removal
    // with any other code that synchronizes on the same lock object.
    val lock = userPrefs.userAttrsLock
    synchronized(lock) { userPrefs.remove("modified_user_attrs") }
    val settingsLock = userPrefs.settingsLock
    synchronized(settingsLock) { userPrefs.remove("modified_settings_attrs") }
    // After this, the next fillSettingsJson sends notifications_read as false until something
    // stores true again.
    userPrefs.putBoolean("notificationsRead", false)
  }

  /**
   * Works in eight numbered steps: mark user and settings keys, queue one change log per period,
   * mark fertility-test keys, mark every column of each logged daily record, flag status history,
   * and zero three stored times. Nothing is pushed here. The work only queues data for later push
   * code.
   */
  fun prepareDataProtectionReset(
    context: Context,
    userPrefs: UserPrefs,
    localUserPrefs: LocalUserPrefs,
    periodV2Dao: PeriodV2Dao,
    changeLogDao: ChangeLogDao,
    dailyLogDao: DailyLogDao,
  ) {
    // 1. Mark user attributes to be pushed
    val userAttrsToPush = UserPrefKeys.allUserKeys + UserPrefKeys.userProfileKeys
    // The + builds a plain list. A key present in both allUserKeys and userProfileKeys is
    // therefore passed to markUserAttrsModified twice.
    for (key in userAttrsToPush) {
      userPrefs.markUserAttrsModified(key)
    }

    // 2. Mark settings to be pushed
    val settingsToPush = UserPrefKeys.healthSettingKeys + UserPrefKeys.sharedSettingKeys
    for (key in settingsToPush) {
      userPrefs.markSettingsModified(key)
    }

    // 3. Mark period to be pushed
    val allPeriods = periodV2Dao.getAllOrdered()
    // Registers the SimpleDate serializer so that the date fields inside each PeriodV2 are written
    // in the form SimpleDateConverter defines, not through Gson's default field reflection.
    val gson = GsonBuilder()
      .registerTypeAdapter(SimpleDate::class.java, SimpleDateConverter.SimpleDateSerializer())
      .create()
    for (period in allPeriods) {
      // Adds one change log per period, typed "period", identified by the period's date string,
      // and carrying the whole entity as JSON. With no periods stored, no logs are inserted, but
      // the flag below is still set.
      changeLogDao.insert(
        ChangeLog.create(
          "period", period.date.toString(), gson.toJson(period)
        )
      )
    }
    localUserPrefs.putBoolean("keyPeriodChangedTime", true)

    // 4. Mark fertility test prefs to be pushed
    val fertilityTestPrefs = FertilityTestPrefs(context)
    // Every fertility-test setting key is added to that prefs file's own "modified_settings_attrs"
    // set while holding its lock. This set is separate from the one in UserPrefs.
    synchronized(fertilityTestPrefs.lock) {
      for (key in FertilityTestPrefs.settingKeys) {
        fertilityTestPrefs.addToStringSet("modified_settings_attrs", key)
      }
    }

    // 5. Mark daily log to be pushed
    val logs = dailyLogDao.getUserLogs(userPrefs.id.toLong()).filter { it.isLogged() }
    // The column names passed to Pusher.saveModifiedData for each logged date. All of them are
    // marked modified at once rather than only the columns that hold values.
    val conditions = listOf(
      "date", "user_id", "time_modified", "temperature", "from_mfp_flag",
      "intercourse", "daily_insemination", "cervical_mucus",
      "moods", "physical_symptom",
      "physical_symptom_1", "physical_symptom_2",
      "physical_symptom_extra_1", "physical_symptom_extra_2",
      "physical_discomfort", "emotional_symptom",
      "emotional_symptom_1", "emotional_symptom_extra_1",
      "emotional_symptom_extra_2", "emotional_symptom_2",
      "weight", "smoke", "alcohol", "ovulation_test",
      "pregnancy_test", "period", "period_flow",
      "cervical", "exercise", "notes", "stress_level", "poll_id",
      "meds", "sleep", "erection", "masturbation",
      "heat_source", "fever", "meditation"
    )
    // Makes one saveModifiedData call per logged date, all with the same column list.
    for (dateStr in logs.map { it.date.toString() }) {
      Pusher.saveModifiedData(context, conditions, dateStr)
    }

    // 6. Mark status history to be pushed
    localUserPrefs.statusHistoryChanged = true

    // 7. Reset the last reminder sync time
    userPrefs.setReminderSyncTime(0)
    // 8. Reset the last home open and push times
    localUserPrefs.putLong("lastOpenHomeSec", 0)
    // Both times are set to 0, as is the reminder sync time above, replacing whatever epoch values
    // were stored.
    localUserPrefs.putLong("lastPushTimeSec", 0)
  }

  /**
   * Settings go in first under "settings". Profile fields are then added at the top level of the
   * same json. dataProtection is passed as the filter flag, so protection mode limits profile
   * fields to userProfileKeys.
   */
  @Synchronized
  fun fillUserJson(json: JSONObject, userPrefs: UserPrefs) {
    fillSettingsJson(json, userPrefs)

    // Fill user attributes json
    val dataProtection = userPrefs.hasDataProtection
    putModifiedUserAttr(
      userPrefs, dataProtection, json, "firstName", "first_name", userPrefs.firstName
    )
    putModifiedUserAttr(
      userPrefs, dataProtection, json, "lastName", "last_name", userPrefs.lastName
    )

    putModifiedUserAttr(userPrefs, dataProtection, json, "gender", "gender", userPrefs.genderCode)

    // The birthday is sent only when the stored string parses. A modified but unparsable birthday
    // is silently skipped.
    val birthday = SimpleDate.parse(userPrefs.birthday)
    if (birthday != null) {
      putModifiedUserAttr(
        userPrefs, dataProtection, json, "birthday", "birthday", birthday.calendarEpochSeconds()
      )
    }

    putModifiedUserAttr(
      userPrefs, dataProtection, json, "profileImageUrl",
      "profile_image", userPrefs.profileImageUrl
    )

    putModifiedUserAttr(userPrefs, dataProtection, json, "email", "email", userPrefs.email)

    // getStringSet2 is given a null default, so an absent set is logged as "null".
    Timber.d(
      "Modified User Attributes:%s",
      userPrefs.getStringSet2(
        "modified_user_attrs", null
      )
    )
    Timber.d(
      "Modified Settings Attributes:%s",
      userPrefs.getStringSet2(
        "modified_settings_attrs", null
      )
    )
    Timber.d("Pushed JSON Object:%s", json)
  }

  fun fillSettingsJson(json: JSONObject, userPrefs: UserPrefs) {
    val subJson = JSONObject()

    // notifications_read sits at the top level, not inside "settings", and is always sent
    // regardless of the modified sets.
    json.put("notifications_read", userPrefs.getBoolean2("notificationsRead", false))

    // rawOffset is the zone's standard offset in milliseconds and ignores daylight saving.
    // Dividing by 3,600,000 truncates toward zero: UTC+5:30 gives 19,800,000 / 3,600,000 = 5, and
    // UTC-3:30 gives -3. time_zone is always sent, unfiltered.
    val timeZone = TimeZone.getDefault()
    val offset = timeZone.rawOffset.toLong()
    subJson.put("time_zone", offset / (60 * 60 * 1000))

    val dataProtection = userPrefs.hasDataProtection

    putModifiedSettingAttr(
      userPrefs, dataProtection, subJson, "pb0", "first_pb_date", userPrefs.pb0
    )

    putModifiedSettingAttr(
      userPrefs, dataProtection, subJson, "cl0", "period_cycle", userPrefs.cycleLength
    )

    putModifiedSettingAttr(
      userPrefs, dataProtection, subJson, "pl0", "period_length", userPrefs.pl0
    )

    putModifiedSettingAttr(
      userPrefs, dataProtection, subJson, "childNumber",
      "children_number", userPrefs.childNumber
    )

    putModifiedSettingAttr(
      userPrefs, dataProtection, subJson, "ttcInSeconds", "ttc_start",
      userPrefs.ttcInSeconds
    )

    // The stored Float is widened to Double, which can expose binary rounding. For example, 70.1f
    // becomes 70.0999984741211 in the JSON.
    putModifiedSettingAttr(
      userPrefs, dataProtection, subJson, "weight", "weight",
      userPrefs.getFloat2("weight").toDouble()
    )

    putModifiedSettingAttr(
      userPrefs, dataProtection, subJson, "height", "height",
      userPrefs.height.toDouble()
    )

    putModifiedSettingAttr(
      userPrefs, dataProtection, subJson, "exercise", "exercise",
      userPrefs.exercise
    )

    putModifiedSettingAttr(
      userPrefs, dataProtection, subJson, "time_planed_conceive", "considering",
      userPrefs.timePlannedToConceive
    )

    putModifiedSettingAttr(
      userPrefs, dataProtection, subJson, "appPurPose", "current_status",
      userPrefs.appPurpose
    )

    putModifiedSettingAttr(
      userPrefs, dataProtection, subJson, "lastPregnantDate", "last_pregnant_date",
      userPrefs.getString2("lastPregnantDate", "")
    )

    // The boolean is sent as 1 or 0, the same encoding applySettingsFromServer reads back with a
    // greater-than-zero test.
    putModifiedSettingAttr(
      userPrefs, dataProtection, subJson, "receive_notification",
      "receive_push_notification", if (userPrefs.isReceiveNotification) 1 else 0
    )

    putModifiedSettingAttr(
      userPrefs, dataProtection, subJson, "fertility_treatment",
      "fertility_treatment", userPrefs.fertilityTreatment
    )

    putModifiedSettingAttr(
      userPrefs, dataProtection, subJson, "treatment_startdate", "treatment_startdate",
      userPrefs.treatmentStartDate
    )

    putModifiedSettingAttr(
      userPrefs, dataProtection, subJson, "treatment_enddate", "treatment_enddate",
      userPrefs.treatmentEndDate
    )

    putModifiedSettingAttr(
      userPrefs, dataProtection, subJson, "prediction_switch", "prediction_switch",
      userPrefs.predictionSwitch
    )

    putModifiedSettingAttr(
      userPrefs, dataProtection, subJson, "birthControl", "birth_control",
      userPrefs.birthControl
    )

    putModifiedSettingAttr(
      userPrefs, dataProtection, subJson, "dailylog_medication_description", "meds",
      userPrefs.medDescription
    )

    // Only a birth-control start date that parses is sent. Integer division drops the millisecond
    // part, so 1,700,000,000,999 ms is sent as 1,700,000,000 seconds.
    val birthControlStartDate = SimpleDate.parse(userPrefs.birthControlStartDate)
    if (birthControlStartDate != null) {
      // Sent as epoch seconds
      val epochMillis = birthControlStartDate.toCalendar().timeInMillis
      putModifiedSettingAttr(
        userPrefs, dataProtection, subJson, "birthControlStartDate",
        "birth_control_start", epochMillis / 1000
      )
    }

    putModifiedSettingAttr(
      userPrefs, dataProtection, subJson, "cycleRegularity",
      "cycle_regularity", userPrefs.cycleRegularity
    )
    putModifiedSettingAttr(
      userPrefs, dataProtection, subJson, "diagnosedCondition",
      "diagnosed_conditions", userPrefs.diagnosedCondition
    )
    putModifiedSettingAttr(
      userPrefs, dataProtection, subJson, "liveBirthCount", "live_birth_number",
      userPrefs.liveBirthCount
    )
    putModifiedSettingAttr(
      userPrefs, dataProtection, subJson, "miscarriageCount",
      "miscarriage_number", userPrefs.miscarriageCount
    )
    putModifiedSettingAttr(
      userPrefs, dataProtection, subJson, "tubeCount",
      "tubal_pregnancy_number", userPrefs.tubeCount
    )
    putModifiedSettingAttr(
      userPrefs, dataProtection, subJson, "abortionCount",
      "abortion_number", userPrefs.abortionCount
    )
    putModifiedSettingAttr(
      userPrefs, dataProtection, subJson, "stillbirthCount",
      "stillbirth_number", userPrefs.stillbirthCount
    )

    putModifiedSettingAttr(
      userPrefs, dataProtection, subJson, "erectionDifficulty",
      "partner_erection", userPrefs.erectionDifficulty
    )

    putModifiedSettingAttr(
      userPrefs, dataProtection, subJson, "occupation",
      "occupation", userPrefs.occupation
    )

    putModifiedSettingAttr(
      userPrefs, dataProtection, subJson, "insurance", "insurance",
      userPrefs.insurance
    )

    putModifiedSettingAttr(
      userPrefs, dataProtection, subJson, "diagnosedCauses",
      "infertility_diagnosis", userPrefs.diagnosedCauses
    )

    putModifiedSettingAttr(
      userPrefs, dataProtection, subJson, "donation",
      "sperm_egg_donation", userPrefs.donation
    )

    // As in putSettingsObject, a missing previous status falls back to the current appPurpose.
    putModifiedSettingAttr(
      userPrefs, dataProtection, subJson, "previousAppPurPose", "previous_status",
      userPrefs.getInt2("previousAppPurPose", userPrefs.appPurpose)
    )

    putModifiedSettingAttr(
      userPrefs, dataProtection, subJson, "relationshipStatus", "relationship_status",
      userPrefs.relationshipStatus
    )

    putModifiedSettingAttr(
      userPrefs, dataProtection, subJson, "ethnicity", "ethnicity",
      userPrefs.ethnicity
    )

    putModifiedSettingAttr(
      userPrefs, dataProtection, subJson, "waist", "waist", userPrefs.waist
    )

    putModifiedSettingAttr(
      userPrefs, dataProtection, subJson, "underwear_type", "underwear_type",
      userPrefs.underwearType
    )

    putModifiedSettingAttr(
      userPrefs, dataProtection, subJson, "household_income", "household_income",
      userPrefs.householdIncome
    )

    putModifiedSettingAttr(
      userPrefs, dataProtection, subJson, "home_zipcode", "home_zipcode",
      userPrefs.homeZipcode
    )

    putModifiedSettingAttr(
      userPrefs, dataProtection, subJson, "sex_orientation", "sex_orientation",
      userPrefs.sexOrientation
    )

    // The local "data_protection" setting is sent under the name protection_mode. Both names are
    // accepted when reading from the server.
    putModifiedSettingAttr(
      userPrefs, dataProtection, subJson, "data_protection", "protection_mode",
      userPrefs.dataProtection
    )


    // Replaces any "settings" object already on json. Calling putSettingsObject afterwards on the
    // same json would overwrite this one.
    json.put("settings", subJson)
  }


  /**
   * A null object returns before anything is cleared, so pending modified settings survive.
   * Otherwise each field is written only if its key is present. At the end the whole
   * "modified_settings_attrs" set is removed, including keys marked earlier in this call, so after
   * a pull nothing counts as locally changed until marked again.
   */
  fun applySettingsFromServer(jsonObject: JSONObject?, userPrefs: UserPrefs) {
    if (jsonObject == null) return
    Timber.d("Update setting from server: %s", jsonObject.toString())
    if (jsonObject.has("first_pb_date")) {
      userPrefs.pb0 = jsonObject.optString("first_pb_date")
    }
    if (jsonObject.has("period_cycle")) {
      userPrefs.cycleLength = jsonObject.optInt("period_cycle")
    }
    if (jsonObject.has("period_length")) {
      userPrefs.pl0 = jsonObject.optInt("period_length")
    }
    if (jsonObject.has("children_number")) {
      userPrefs.childNumber = jsonObject.optInt("children_number")
    }

    if (jsonObject.has("ttc_start")) {
      // optLong coerces numeric strings, so "123" becomes 123. A value that cannot be read as a
      // number yields the fallback 0.
      userPrefs.ttcInSeconds = jsonObject.optLong("ttc_start", 0L)
    }
    if (jsonObject.has("weight")) {
      // The server's double is narrowed to Float for storage, the reverse of the widening done
      // when pushing weight and height.
      val weightValue = jsonObject.optDouble("weight", 0.0).toFloat()
      userPrefs.markSettingsModified("weight")
      userPrefs.putFloat("weight", weightValue)
    }
    if (jsonObject.has("height")) {
      val heightValue = jsonObject.optDouble("height", 0.0).toFloat()
      userPrefs.markSettingsModified("height")
      userPrefs.putFloat("height", heightValue)
    }

    if (jsonObject.has("exercise")) {
      val exerciseValue = jsonObject.optInt("exercise", 0)
      userPrefs.markSettingsModified("exercise")
      userPrefs.putInt("exercise", exerciseValue)
    }
    if (jsonObject.has("current_status")) {
      userPrefs.appPurpose = jsonObject.optInt("current_status", 0)
    }

    if (jsonObject.has("fertility_treatment")) {
      // A non-numeric value falls back to 1 here, not 0 as for most other integer fields.
      userPrefs.fertilityTreatment = jsonObject.optInt("fertility_treatment", 1)
    }

    if (jsonObject.has("treatment_startdate")) {
      userPrefs.treatmentStartDate = jsonObject.optString(
        "treatment_startdate",
        SimpleDate.now().toString()
      )
    }

    if (jsonObject.has("treatment_enddate")) {
      userPrefs.treatmentEndDate = jsonObject.optString(
        "treatment_enddate",
        SimpleDate.now().toString()
      )
    }

    if (jsonObject.has("lastPregnantDate")) {
      userPrefs.putString(
        "lastPregnantDate",
        jsonObject.optString(
          "lastPregnantDate",
          SimpleDate.now().toString()
        )
      )
      userPrefs.markSettingsModified("lastPregnantDate")
    }

    if (jsonObject.has("considering")) {
      userPrefs.timePlannedToConceive = jsonObject.optInt("considering", 0)
    }

    if (jsonObject.has("receive_push_notification")) {
      // Any positive number turns notifications on. For example, 2 gives true while 0 or -1 gives
      // false.
      val receiveNotification = jsonObject.optInt("receive_push_notification", 0) > 0
      userPrefs.markSettingsModified("receive_notification")
      userPrefs.putBoolean("receive_notification", receiveNotification)
    }

    if (jsonObject.has("birth_control")) {
      userPrefs.birthControl = jsonObject.optInt("birth_control", 0)
    }

    if (jsonObject.has("background_image")) {
      // An explicit JSON null is checked first so that null is stored instead of the
      // four-character string optString would return.
      if (jsonObject.isNull("background_image")) {
        userPrefs.setBackgroundImage(null)
      } else {
        userPrefs.setBackgroundImage(jsonObject.optString("background_image"))
      }
    }

    if (jsonObject.has("location")) {
      if (jsonObject.isNull("location")) {
        userPrefs.putString("location", null)
      } else {
        userPrefs.putString("location", jsonObject.optString("location"))
      }
    }

    if (jsonObject.has("bio")) {
      if (jsonObject.isNull("bio")) {
        userPrefs.putString("bio", null)
      } else {
        userPrefs.putString("bio", jsonObject.optString("bio"))
      }
    }

    if (jsonObject.has("cycle_regularity")) {
      val cycleRegularity = jsonObject.optInt("cycle_regularity", 0)
      userPrefs.markSettingsModified("cycleRegularity")
      userPrefs.putInt("cycleRegularity", cycleRegularity)
    }

    if (jsonObject.has("diagnosed_conditions")) {
      // Read as Int but stored as Long, so the server value must fit in an Int before widening.
      val diagnosedCondition = jsonObject.optInt("diagnosed_conditions", 0).toLong()
      userPrefs.markSettingsModified("diagnosedCondition")
      userPrefs.putLong("diagnosedCondition", diagnosedCondition)
    }

    if (jsonObject.has("live_birth_number")) {
      val liveBirthCount = jsonObject.optInt("live_birth_number", 0)
      userPrefs.markSettingsModified("liveBirthCount")
      userPrefs.putInt("liveBirthCount", liveBirthCount)
    }

    if (jsonObject.has("miscarriage_number")) {
      val miscarriageCount = jsonObject.optInt("miscarriage_number", 0)
      userPrefs.markSettingsModified("miscarriageCount")
      userPrefs.putInt("miscarriageCount", miscarriageCount)
    }

    if (jsonObject.has("tubal_pregnancy_number")) {
      val tubeCount = jsonObject.optInt("tubal_pregnancy_number", 0)
      userPrefs.markSettingsModified("tubeCount")
      userPrefs.putInt("tubeCount", tubeCount)
    }

    if (jsonObject.has("stillbirth_number")) {
      val stillbirthCount = jsonObject.optInt("stillbirth_number", 0)
      userPrefs.markSettingsModified("stillbirthCount")
      userPrefs.putInt("stillbirthCount", stillbirthCount)
    }

    if (jsonObject.has("abortion_number")) {
      val abortionCount = jsonObject.optInt("abortion_number", 0)
      userPrefs.markSettingsModified("abortionCount")
      userPrefs.putInt("abortionCount", abortionCount)
    }

    if (jsonObject.has("relationship_status")) {
      val relationshipStatus = jsonObject.optInt("relationship_status", 0)
      userPrefs.markSettingsModified("relationshipStatus")
      userPrefs.putInt("relationshipStatus", relationshipStatus)
    }

    if (jsonObject.has("partner_erection")) {
      val erectionDifficulty = jsonObject.optInt("partner_erection", 0)
      userPrefs.markSettingsModified("erectionDifficulty")
      userPrefs.putInt("erectionDifficulty", erectionDifficulty)
    }

    if (jsonObject.has("occupation")) {
      val occupation = jsonObject.optString("occupation", "")
      userPrefs.markSettingsModified("occupation")
      userPrefs.putString("occupation", occupation)
    }

    if (jsonObject.has("insurance")) {
      val insurance = jsonObject.optInt("insurance", 0)
      userPrefs.markSettingsModified("insurance")
      userPrefs.putInt("insurance", insurance)
    }

    if (jsonObject.has("infertility_diagnosis")) {
      val diagnosedCauses = jsonObject.optInt("infertility_diagnosis", 0).toLong()
      userPrefs.markSettingsModified("diagnosedCauses")
      userPrefs.putLong("diagnosedCauses", diagnosedCauses)
    }

    if (jsonObject.has("sperm_egg_donation")) {
      val donation = jsonObject.optInt("sperm_egg_donation", 0)
      userPrefs.markSettingsModified("donation")
      userPrefs.putInt("donation", donation)
    }


    if (jsonObject.has("previous_status")) {
      val previousAppPurPose = jsonObject.optInt("previous_status", 0)
      // Only statuses 0 to 3 are stored. Any other value, such as 5, is ignored and the previous
      // status keeps its old value. Unlike most fields, this one is not marked modified.
      if (previousAppPurPose == 0 ||
        previousAppPurPose == 2 ||
        1 == previousAppPurPose ||
        3 == previousAppPurPose
      ) {
        userPrefs.putInt("previousAppPurPose", previousAppPurPose)
      }
    }

    if (jsonObject.has("hide_posts")) {
      userPrefs.putBoolean("hide_posts", jsonObject.optInt("hide_posts", 0) > 0)
    }

    if (jsonObject.has("birth_control_start")) {
      // epoch second to epoch millis
      val epochMillis = jsonObject.optLong("birth_control_start", 0) * 1000
      if (epochMillis > 0) {
        val instance = Calendar.getInstance().apply {
          time = Date(epochMillis)
        }
        // Calendar months are zero-based, so January (0) becomes month 1 in the SimpleDate. The
        // day is taken in the device's default time zone.
        val simpleDate = SimpleDate(
          instance[Calendar.YEAR], instance[Calendar.MONTH] + 1,
          instance[Calendar.DAY_OF_MONTH]
        )
        userPrefs.markSettingsModified("birthControlStartDate")
        userPrefs.putString("birthControlStartDate", simpleDate.toString())
      }
    }

    if (jsonObject.has("meds")) {
      if (jsonObject.isNull("meds")) {
        // An explicit JSON null is stored as an empty JSON object string instead of null.
        userPrefs.medDescription = "{}"
      } else {
        userPrefs.medDescription = jsonObject.optString("meds")
      }
    }

    if (jsonObject.has("ethnicity")) {
      val ethnicity = jsonObject.optInt("ethnicity")
      userPrefs.markSettingsModified("ethnicity")
      userPrefs.putInt("ethnicity", ethnicity)
    }

    if (jsonObject.has("waist")) {
      val waist = jsonObject.optDouble("waist", 0.0).toFloat()
      userPrefs.putFloat("waist", waist)
      userPrefs.markSettingsModified("waist")
    }

    if (jsonObject.has("underwear_type")) {
      val typeOfUnderwear = jsonObject.optInt("underwear_type")
      userPrefs.markSettingsModified("underwear_type")
      userPrefs.putInt("underwear_type", typeOfUnderwear)
    }

    if (jsonObject.has("household_income")) {
      val houseHoldIncome = jsonObject.optInt("household_income")
      userPrefs.markSettingsModified("household_income")
      userPrefs.putInt("household_income", houseHoldIncome)
    }

    if (jsonObject.has("home_zipcode")) {
      val postalCode = jsonObject.optString("home_zipcode")
      userPrefs.putString("home_zipcode", postalCode)
      userPrefs.markSettingsModified("home_zipcode")
    }

    if (jsonObject.has("prediction_switch")) {
      val predictionSwitch = jsonObject.optInt("prediction_switch")
      userPrefs.markSettingsModified("prediction_switch")
      userPrefs.putInt("prediction_switch", predictionSwitch)
    }

    if (jsonObject.has("sex_orientation")) {
      userPrefs.sexOrientation = jsonObject.optInt("sex_orientation")
    }

    if (jsonObject.has("data_protection")) {
      userPrefs.dataProtection = jsonObject.optInt("data_protection")
    }

    // Applied after data_protection, so when both keys arrive protection_mode wins. A non-numeric
    // value keeps the current setting as the fallback.
    if (jsonObject.has("protection_mode")) {
      // protection_mode also sets data protection
      val protectionMode =
        jsonObject.optInt("protection_mode", userPrefs.dataProtection)
      userPrefs.dataProtection = protectionMode
    }

    val settingsLock = userPrefs.settingsLock
    // Taken under settingsLock, matching clearModifiedFlags. This removal also discards the marks
    // made earlier in this method.
    synchronized(settingsLock) { userPrefs.remove("modified_settings_attrs") }
  }

  /**
   * Locks the UserPrefsHelper object like fillUserJson, so an incoming user update cannot
   * interleave with building the outgoing profile JSON.
   */
  @Synchronized
  fun applyUserFromServer(jsonObject: JSONObject, userPrefs: UserPrefs) {
    Timber.d("Update user from server:%s", jsonObject.toString())

    if (jsonObject.has("id")) {
      userPrefs.putString("id", jsonObject.optString("id", ""))
    }
    if (jsonObject.has("time_created")) {
      userPrefs.putLong("time_created", jsonObject.optLong("time_created", 0))
    }
    if (jsonObject.has("first_name")) {
      userPrefs.firstName = jsonObject.optString("first_name", userPrefs.firstName)
    }
    if (jsonObject.has("last_name")) {
      userPrefs.lastName = jsonObject.optString("last_name", userPrefs.lastName ?: "")
    }

    if (jsonObject.has("gender")) {
      val genderCode = jsonObject.optString("gender", userPrefs.genderCode)
      // Any code containing "f" in any case maps to 0, and everything else to 1. For example,
      // "Female" gives 0 and "male" gives 1, while an empty string gives 0. A JSON null arrives as
      // "null", which has no "f" and so gives 1.
      val gender = if (genderCode.isNotEmpty()) {
        val code = genderCode.lowercase(Locale.ROOT)
        if (code.contains("f")) 0 else 1
      } else 0
      userPrefs.setGender(gender)
    }

    if (jsonObject.has("primary")) {
      userPrefs.putInt("primary", jsonObject.optInt("primary"))
    }

    if (jsonObject.has("onboarded")) {
      userPrefs.putBoolean("onboarded", jsonObject.optBoolean("onboarded", false))
    }

    // For a JSONObject.NULL value, optString returns the string "null"
    // instead of the fallback, so "null" is checked explicitly below.
    if (jsonObject.has("email")) {
      val email = jsonObject.optString("email")
      if (email != "null") {
        userPrefs.email = email
      }
    }
    if (jsonObject.has("profile_image")) {
      val profileImage = jsonObject.optString("profile_image")
      // An empty or "null" (any case) image leaves the stored URL unchanged, so the server cannot
      // clear it through this field.
      if (!TextUtils.isEmpty(profileImage)) {
        val image = profileImage.lowercase(Locale.ROOT)
        if (image != "null") {
          userPrefs.profileImageUrl = profileImage
        }
      }
    }
    if (jsonObject.has("email_verified")) {
      userPrefs.putInt("email_verified", jsonObject.optInt("email_verified"))
    }
    if (jsonObject.has("mfp_id")) {
      // A usable id stores both mfpId and the "mfp" string. An empty or "null" id clears mfpId to
      // "" but leaves the stored "mfp" value as it was.
      val mfpId = jsonObject.optString("mfp_id")
      if (!TextUtils.isEmpty(mfpId)) {
        val id = mfpId.lowercase(Locale.ROOT)
        if (id != "null") {
          userPrefs.putString("mfpId", mfpId)
          val str = jsonObject.optString("mfp")
          userPrefs.putString("mfp", str ?: "")
        } else {
          userPrefs.putString("mfpId", "")
        }
      } else {
        userPrefs.putString("mfpId", "")
      }
    }
    if (jsonObject.has("birthday")) {
      // epoch second
      val epochSecond = jsonObject.optLong("birthday", Long.MIN_VALUE)
      if (epochSecond != Long.MIN_VALUE) {
        val birthday: Calendar = GregorianCalendar().apply {
          timeInMillis = epochSecond * 1000
        }
        userPrefs.birthday = SimpleDate.fromCalendar(birthday).toString()
      }
    }
    if (jsonObject.has("ovation_status")) {
      // The server's ovation_status is stored under the camel-case key "ovationStatus".
      userPrefs.putInt("ovationStatus", jsonObject.optInt("ovation_status", 0))
    }

    val lock = userPrefs.userAttrsLock
    // Removed under userAttrsLock, the same lock clearModifiedFlags uses. Any profile field marked
    // before this pull stops being pushed.
    synchronized(lock) { userPrefs.remove("modified_user_attrs") }

    // Posted last, after every write and after the modified set is cleared, so subscribers read
    // the final values.
    Train.getInstance().post(UserInformationUpdatedEvent())
  }
}
