/*
 * Gathers locally changed user data into one JSON payload and sends it to the server in a single
 * blocking request. pushToServer groups pending change logs, then fillPushPayload adds each
 * section that changed since the last push time, and the request is sent. On success, pushToServer
 * stores the new push time, clears modification flags and the consumed change logs, and handles
 * insights in the response. Changed daily-log dates are kept in a private file: fillPushPayload
 * reads and deletes it and keeps its contents in failedPushData. requeueFailedData writes those
 * contents back through saveModifiedData when the request fails with an HTTP error.
 */
package com.weldetra.android.sync

import android.content.Context
import android.os.Handler
import android.text.TextUtils

import com.weldetra.android.auto.pref.BasePrefs
import com.weldetra.android.event.NewGlowGeniusEvent
import com.weldetra.android.event.NotifyNewInsightsEvent
import com.weldetra.android.model.UserManager
import com.weldetra.android.prefs.FertilityTestPrefs
import com.weldetra.android.prefs.LocalUserPrefs
import com.weldetra.android.prefs.UserPrefs
import com.weldetra.android.prime.utils.TimeUtil
import com.weldetra.android.rest.UserService
import com.weldetra.android.roomdb.MedicalLogRepository
import com.weldetra.android.roomdb.SimpleDateConverter
import com.weldetra.android.roomdb.StatusHistoryRepository
import com.weldetra.android.roomdb.dao.ChangeLogDao
import com.weldetra.android.roomdb.dao.DailyLogDao
import com.weldetra.android.roomdb.dao.DailyTaskDao
import com.weldetra.android.roomdb.dao.InsightDao
import com.weldetra.android.roomdb.dao.NotificationDao
import com.weldetra.android.roomdb.dao.OpkLogDao
import com.weldetra.android.roomdb.dao.PeriodDao
import com.weldetra.android.roomdb.dao.PeriodV2Dao
import com.weldetra.android.roomdb.dao.ReminderV27Dao
import com.weldetra.android.roomdb.dao.UserDailyTodoDao
import com.weldetra.android.roomdb.entity.ChangeLog
import com.weldetra.android.roomdb.entity.Insight
import com.weldetra.android.roomdb.entity.PeriodV2
import com.weldetra.android.trion.base.Train
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.trion.rx.RetrofitException
import com.weldetra.android.ui.insightv2.card.BaseCard
import com.weldetra.android.ui.dailylog.emotion.Emotion
import com.weldetra.android.ui.dailylog.symptom.Symptom
import com.weldetra.android.utils.DeviceUtil
import com.weldetra.android.utils.LocaleUtil
import com.weldetra.android.utils.RXUtil
import com.google.common.collect.Lists
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonObject

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.Arrays
import java.util.TreeSet

import javax.inject.Inject

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import timber.log.Timber

open class Pusher(val context: Context) {
  /**
   * Every injected field is lateinit, so an injector must fill them before any push; reading one
   * that is unset throws UninitializedPropertyAccessException.
   */
  @Inject lateinit var userService: UserService
  @Inject lateinit var userManager: UserManager
  @Inject lateinit var notificationDao: NotificationDao
  @Inject lateinit var reminderDao: ReminderV27Dao
  @Inject lateinit var dailyLogDao: DailyLogDao
  @Inject lateinit var periodDao: PeriodDao
  @Inject lateinit var periodV2Dao: PeriodV2Dao
  @Inject lateinit var changeLogDao: ChangeLogDao
  @Inject lateinit var dailyTaskDao: DailyTaskDao
  @Inject lateinit var insightDao: InsightDao
  @Inject lateinit var medicalLogRepository: MedicalLogRepository
  @Inject lateinit var statusHistoryRepository: StatusHistoryRepository
  @Inject lateinit var opkLogDao: OpkLogDao
  @Inject lateinit var userDailyTodoDao: UserDailyTodoDao

  val userPrefs: UserPrefs = UserPrefs.from(context)
  val localPrefs: LocalUserPrefs = LocalUserPrefs(context)
  val train: Train = Train.getInstance()

  /**
   * Holds the daily-log dates read from the change file, so requeueFailedData can write them back.
   * It is only replaced when a later read finds the file.
   */
  var failedPushData: JSONObject? = null

  /**
   * Push the user settings and daily logs to server.
   *
   * @param asyncPush sent to the server as "async_push".
   */
  @Throws(JSONException::class)
  @Synchronized
  fun pushToServer(asyncPush: Int): Boolean {
    // Returns before anything is read or cleared, so all pending changes stay queued for the next
    // attempt.
    if (!DeviceUtil.isNetworkAvailable(context)) {
      Timber.d("No network")
      return false
    }
    var atLeastOneJsonPopulated = false
    val allJson = JSONObject()

    // After a successful push, only the change-log rows in this map are deleted. Rows inserted
    // while the request runs are therefore kept.
    val changeLogsGroupedBy: Map<String, List<ChangeLog>> =
        ChangeLogMerger.groupByTypeAndKey(changeLogDao)

    // populate the push payload
    atLeastOneJsonPopulated = fillPushPayload(allJson, changeLogsGroupedBy)
    val pushTimeSec = TimeUtil.currentTimeSeconds()
    val lastSyncTimeSec = localPrefs.lastPushTimeSec
    allJson.put("last_sync_time", lastSyncTimeSec)
    val lastOpenHomeSec = localPrefs.getLong2("lastOpenHomeSec", 0)
    // last_seen is sent when the home screen was opened at or after the last push. For example,
    // with a last push at 1000 and a home open at 1200, 1200 is sent, and this alone is enough to
    // make a request.
    if (lastOpenHomeSec >= lastSyncTimeSec) {
      allJson.put("last_seen", lastOpenHomeSec)
      atLeastOneJsonPopulated = true
    }
    // When nothing changed, no request is made and the call counts as a success.
    if (!atLeastOneJsonPopulated) {
      return true
    }
    try {
      val param = JSONObject().apply {
        this.put("async_push", asyncPush)
        this.put("data", allJson)
      }

      // toBlocking().first() blocks the calling thread until the server answers.
      val responseJson = RXUtil.toJSONObject(
          userService.pushV2(RXUtil.toJsonObject(param)).toBlocking().first() as JsonObject
      )

      // pushTimeSec was captured before the request, so the stored time does not move past edits
      // made while the request was in flight.
      localPrefs.putLong("lastPushTimeSec", pushTimeSec)
      userPrefs.setReminderSyncTime(pushTimeSec)
      UserPrefsHelper.clearModifiedFlags(userPrefs)
      handlePushResponse(responseJson, train)
      localPrefs.setStatusHistoryChanged(false)
      localPrefs.putBoolean("keyPeriodChangedTime", false)
      // Clear local fertility test data modification flag.
      FertilityTestPrefs(context).removeModTimestamp()
      changeLogsGroupedBy.values.forEach { changeLogDao.deleteAll(it) }
    } catch (e: RetrofitException) {
      Timber.d("Http error")
      requeueFailedData()
      // With no HTTP response, the code falls back to 0 and there is no logout. On 401 or 403,
      // logout is posted to the main looper rather than run on this thread.
      if ((e.response?.code() ?: 0) in arrayOf(403, 401)) {
        val handler = Handler(context.mainLooper)
        handler.post { userManager.logout() }
      }
      return false
    }
    return true
  }

  fun handlePushResponse(result: JSONObject, train: Train) {
    // A response without a "user" object leaves insights and unread counters untouched.
    if (!result.has("user")) return
    val userResponse = result.optJSONObject("user")

    if (userResponse.has("insights")) {
      val insightFromResponse: Array<Insight> = Gson().fromJson(
          userResponse.optJSONArray(
              "insights"
          )
              .toString(), Array<Insight>::class.java
      )
      insightDao.replaceAll(insightFromResponse)
      train.post(NewGlowGeniusEvent())
      // Tag strings made from card trigger tags plus every symptom and emotion tag. Insights whose
      // icon is one of these tags are not counted as unread health tips.
      val filteredInsightTypes: List<String> =
          BaseCard.CardType.values().flatMap { it.getTriggerTags() } + Symptom.values().flatMap { BaseCard.CardType.symptomTags(it) } +
              Emotion.values().flatMap { BaseCard.CardType.moodTags(it) }
      val unreadableInsights =
          insightFromResponse.filter { it.icon in filteredInsightTypes }
      // For example, 5 insights with 2 tag icons give unreadCount 3, so health_tips_unread grows
      // by 3 and the health tips card is marked unread.
      val unreadCount = insightFromResponse.size - unreadableInsights.size
      if (unreadCount > 0) {
        localPrefs.markCardUnread(BaseCard.CardType.HEALTH_TIPS)
        localPrefs.putInt(
            "health_tips_unread",
            localPrefs.getInt2("health_tips_unread", 0) + unreadCount
        )
      }

      // For unsupported locales, the unread count is still updated, but no new-insights event is
      // posted.
      if (LocaleUtil.isUnsupportedLocale()) {
        return
      }
      val tmpList = insightFromResponse.toCollection(mutableListOf())

      // The new-insights event is posted only when the response carried at least one insight.
      if (!tmpList.isEmpty()) {
        val filtered: MutableList<Insight?> = ArrayList()
        for (product in tmpList) {
          if (product != null && product.ableToPopup) {
            filtered.add(product)
          }
        }
        // remove duplicate
        val insightSetComparator =
            Comparator<Insight?> { first, second -> compareValues(first?.id, second?.id) }
        val set: MutableSet<Insight?> = TreeSet(insightSetComparator)
        set.addAll(filtered)
        filtered.clear()
        filtered.addAll(set)
        val insightComparator =
            Comparator<Insight?> { first, second -> compareValues(first?.icon, second?.icon) }
        filtered.sortWith(insightComparator)

        train.post(NotifyNewInsightsEvent())
      }
    }
  }

  /**
   * Adds a section to allJson only when it has something to send, and returns whether any section
   * was added. Most queries use the last push time in seconds as their lower bound.
   */
  @Throws(JSONException::class)
  fun fillPushPayload(allJson: JSONObject, changeLogs: Map<String, List<ChangeLog>>): Boolean {
    val lastSyncTimeSec = localPrefs.lastPushTimeSec
    var atLeastOneJsonPopulated = false

    // The user section is added only when a user id is set and either a modified-attribute key
    // exists in the prefs or notificationsRead is true.
    if (!TextUtils.isEmpty(userPrefs.id) &&
        (userPrefs.prefsSupplier.get().contains("modified_user_attrs") ||
            userPrefs.prefsSupplier.get().contains("modified_settings_attrs") ||
            userPrefs.getBoolean2("notificationsRead", false))
    ) {
      UserPrefsHelper.fillUserJson(allJson, userPrefs)
      atLeastOneJsonPopulated = true
    }

    // This Gson writes only @Expose fields, writes nulls explicitly, and converts SimpleDate
    // through the shared converter.
    val gson = GsonBuilder().excludeFieldsWithoutExposeAnnotation()
        .registerTypeAdapter(SimpleDate::class.java, SimpleDateConverter.SimpleDateDeserializer())
        .registerTypeAdapter(SimpleDate::class.java, SimpleDateConverter.SimpleDateSerializer())
        .serializeNulls()
        .create()

    val allDailyLogsJsonArray = JsonArray()
    // Takes the instance lock while the change file is read and deleted. From pushToServer this
    // lock is already held, and JVM monitors are reentrant.
    synchronized(this) {
      // With data protection on, the change file is not read, so its dates stay queued on disk.
      if (!userPrefs.hasDataProtection) {
        val directory = context.getDir("changed_data", Context.MODE_PRIVATE)
        if (userPrefs.id.isNotEmpty()) {
          // Requires a numeric user id; a non-numeric id throws NumberFormatException, which
          // neither handler below catches.
          val user_id = userPrefs.id.toLong()
          var dailyLogDates: JSONObject
          var file: File
          try {
            dailyLogDates = JSONObject()
            file = File(directory, "modified_daily_log_by_user.json")

            if (file.exists()) {
              val fis = FileInputStream(file)
              val buffer = ByteArray(file.length().toInt())
              fis.read(buffer)
              fis.close()
              // The file is deleted as soon as it is read, so from here on the dates exist only in
              // failedPushData until requeueFailedData writes them back.
              file.delete() // Delete file when finish reading data

              dailyLogDates = JSONObject(String(buffer))
              failedPushData = dailyLogDates
            }
            // The keys are copied into a set before the loop.
            val it: Iterator<String> = dailyLogDates.keys()
            val keySet = HashSet(Lists.newArrayList(it))
            for (key in keySet) {
              // Keys must be four digits, slash, two digits, slash, two digits. Other keys are
              // logged and skipped.
              if (!key.matches("\\d{4}/\\d{2}/\\d{2}".toRegex())) {
                Timber.d("Invalid date for dailylog, expect date string, found: %s", key)
                continue
              }
              val dateOneLog = SimpleDate.parse(key).toString()
              val dailyLogs = dailyLogDao.getLogsByDate(dateOneLog, user_id)
              // Only the first stored log for a date is pushed. A date with no stored log adds
              // nothing to the payload.
              val dailyLog = if (dailyLogs.isEmpty()) null else dailyLogs[0]
              if (dailyLog != null) {
                // Each date maps to an array of changed field names. These names, plus "date",
                // choose what getPushData includes.
                val dailyLogTypes = dailyLogDates[key] as JSONArray
                val dailyLogTypeList =
                    Gson().fromJson(dailyLogTypes.toString(), Array<String>::class.java)
                val contextDailyLogTypeList = ArrayList(Arrays.asList(*dailyLogTypeList!!))
                // always push the date
                contextDailyLogTypeList.add("date")

                val gsonPush = dailyLog.getPushData(contextDailyLogTypeList)
                allDailyLogsJsonArray.add(gsonPush)
              }
            }
          } catch (e: IOException) {
            Timber.d(e.toString())
          } catch (e: JSONException) {
            Timber.d(e.toString())
          }
        }
      }
    }
    val allDailyLogs = allDailyLogsJsonArray.toString()
    if (allDailyLogsJsonArray.size() > 0) {
      Timber.d("----------------------------")
      Timber.d("Changed daily log V2")
      Timber.d(allDailyLogs)
      Timber.d("----------------------------")
      allJson.put("daily_data", JSONArray(allDailyLogs))
      atLeastOneJsonPopulated = true
    }
    // reminder should sync always
    val lastSyncTime = userPrefs.getLong2("reminder_sync_time", -1)
    if (lastSyncTime > -1) {
      val reminderList = reminderDao.getByTime(lastSyncTime)
      // reminders of type 2 or 3 are pushed with repeat set to 3
      for (reminder in reminderList) {
        // This changes only the in-memory reminders that go into the payload; nothing here writes
        // them back.
        if (reminder.type == 2 ||
            reminder.type == 3
        ) {
          reminder.repeat = 3
        }
      }
      if (reminderList.size > 0) {
        allJson.put("reminders", JSONArray(gson.toJson(reminderList)))
        atLeastOneJsonPopulated = true
      }
    }

    /** Do not push health info if protection enabled. */
    if (!userPrefs.hasDataProtection) {

      val medicalLogList =
          medicalLogRepository.getByDate(lastSyncTimeSec)
      if (medicalLogList.isNotEmpty()) {
        allJson.put("medical_logs", JSONArray(gson.toJson(medicalLogList)))
        atLeastOneJsonPopulated = true
      }

      // A true flag makes the push go ahead even with no other changes. pushToServer resets it to
      // false after a successful request.
      val force = localPrefs.getBoolean2("keyPeriodChangedTime", false)
      if (force) {
        val periods = periodDao.getAll()
        val json = JSONObject().put("alive", JSONArray(gson.toJson(periods)))
        atLeastOneJsonPopulated = true
      }
      // Each period change log holds a PeriodV2 as JSON, and only the highest-id log per key is
      // present. For example, three edits to one period send only the last one.
      changeLogs["period"]?.let {
        if (it.size > 0) {
          val periods = it.map {
            gson.fromJson(it.value, PeriodV2::class.java)
          }

          allJson.put("dbd_periods", JSONArray(gson.toJson(periods)))
          atLeastOneJsonPopulated = true
        }
      }
      // push status_history
      if (localPrefs.getBoolean2("status_history_changed", false) && userPrefs.isPrimary) {
        // The full status history is sent, not a delta, and only when the change flag is set and
        // the user is primary. A successful push clears the flag.
        allJson.put(
            "status_history",
            JSONArray(Gson().toJson(statusHistoryRepository.all))
        )
        atLeastOneJsonPopulated = true
      }
      // Push modified fertility test settings (doctor name, nurse name and the other settings).
      val testSettingsPrefs: BasePrefs = FertilityTestPrefs(context)
      // doctor_name and nurse_name are sent as strings, and every other modified key as an int
      // defaulting to 0. A null or empty set adds no section.
      val modifiedFertilitySettings =
          testSettingsPrefs.getStringSet2("modified_settings_attrs", null)
      var result: JSONObject? = null
      if (modifiedFertilitySettings != null && modifiedFertilitySettings.size >= 1) {
        result = JSONObject()
        for (key in modifiedFertilitySettings) {
          if ("doctor_name" == key || "nurse_name" == key) {
            result.put(key, testSettingsPrefs.getString2(key, ""))
          } else {
            result.put(key, testSettingsPrefs.getInt2(key, 0))
          }
        }
      }
      if (result != null) {
        allJson.put("fertility_test", result)
        atLeastOneJsonPopulated = true
      }

      // push opk logs
      val opkLogs = opkLogDao.getByDate(lastSyncTimeSec)
      if (opkLogs.size > 0) {
        allJson.put("opk_logs", JSONArray(gson.toJson(opkLogs)))
        atLeastOneJsonPopulated = true
      }
    }

    // push todos
    val dailyTodos = userDailyTodoDao.getByUser(lastSyncTimeSec)
    if (dailyTodos.size > 0) {
      allJson.put("daily_todos", JSONArray(gson.toJson(dailyTodos)))
      atLeastOneJsonPopulated = true
    }

    // push daily task logs
    val dailyCheckLogs = dailyTaskDao.getTasks(lastSyncTimeSec)
    if (dailyCheckLogs.size > 0) {
      allJson.put("daily_checks", JSONArray(gson.toJson(dailyCheckLogs)))
      atLeastOneJsonPopulated = true
    }

    // push notifications
    val notifications = notificationDao.getByUser(localPrefs.lastPushTimeSec)
    // The notification list may be null; both null and empty add nothing.
    if (notifications != null && notifications.size > 0) {
      Timber.d("getNotificationChangeSinceLastPush: ${notifications.size}notifications changed")
      allJson.put("notifications", JSONArray(gson.toJson(notifications)))
      atLeastOneJsonPopulated = true
    }
    return atLeastOneJsonPopulated
  }

  /**
   * Put the user changes back to the file
   */
  fun requeueFailedData() {
    try {
      if (failedPushData == null) {
        return
      }
      // Each key is a date whose array of field names is merged back into the change file. A null
      // array is stored as an empty list.
      val keys = failedPushData!!.keys()
      while (keys.hasNext()) {
        val key = keys.next()
        val list = ArrayList<String>()
        val listJson = failedPushData!![key] as JSONArray?
        if (listJson != null) {
          for (i in 0 until listJson.length()) {
            list.add(listJson.getString(i))
          }
        }
        // Merging goes through saveModifiedData, so fields recorded for the same date since the
        // file was read are kept alongside the requeued ones.
        storeModifiedData(list, key)
      }
    } catch (e: JSONException) {
      Timber.d(e.toString())
    }
  }

  /**
   * Pushes with async_push set to 0.
   */
  @Synchronized
  @Throws(JSONException::class)
  fun push(): Boolean {
    return pushToServer(0)
  }

  fun storeModifiedData(list: Collection<Any>, key: String) {
    saveModifiedData(context, list, key)
  }

  companion object {
    @JvmStatic
    @Synchronized
    fun saveModifiedData(context: Context, collection: Collection<Any>, key: String) {
      val directory = context.getDir("changed_data", Context.MODE_PRIVATE)
      val file = File(directory, "modified_daily_log_by_user.json")
      try {
        var modifyJsonObject: JSONObject
        // If the file cannot be created, an IOException is thrown, caught below and logged, and
        // the entry is not saved.
        if (!file.exists()) {
          if (file.createNewFile()) {
            modifyJsonObject = JSONObject()
            // Store data in JSON
            modifyJsonObject.put(key, JSONArray(collection))
          } else {
            throw IOException("Create file error")
          }
        } else {
          val fis = FileInputStream(file)
          // The whole file is read in one call into a buffer sized to its length.
          val buffer = ByteArray(file.length().toInt())
          fis.read(buffer)
          fis.close()

          modifyJsonObject = JSONObject(String(buffer))

          // If 'key' was already modified, merge with the stored entries
          if (modifyJsonObject.has(key)) {
            // Add, not overwrite
            val setModifyLog = HashSet(collection)
            val oldModificationArray = modifyJsonObject.getJSONArray(key)
            for (i in 0 until oldModificationArray.length()) {
              setModifyLog.add(oldModificationArray.getString(i))
            }
            modifyJsonObject.put(key, JSONArray(setModifyLog))
          } else {
            // Store data in JSON
            modifyJsonObject.put(key, JSONArray(collection))
          }
        }
        // The whole file is rewritten with the merged object.
        val fos = FileOutputStream(file)
        fos.write(modifyJsonObject.toString().toByteArray())
        fos.close()
      } catch (e: IOException) {
        Timber.d(e.toString())
      } catch (e: JSONException) {
        Timber.d(e.toString())
      }
    }
  }
}
