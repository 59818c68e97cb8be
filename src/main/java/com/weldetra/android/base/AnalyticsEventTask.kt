/*
 * Runnable that records one analytics event as a stored log row. It copies the caller's params and
 * adds the event name, the time in seconds, the device id, the app id, the locale and, when one is
 * set, the user id. It serializes that map to JSON into a LogItem, inserts the row, then schedules
 * LoggingJob.
 */
package com.weldetra.android.base

import android.os.Bundle
import android.text.TextUtils
import androidx.collection.ArrayMap
import com.weldetra.android.job.LoggingJob
import com.weldetra.android.prime.utils.TimeUtil
import com.weldetra.android.roomdb.entity.LogItem
import com.google.gson.Gson
import java.util.Locale
import timber.log.Timber

class AnalyticsEventTask(val application: GlowApplication, val eventName: String, val params: Map<String, *>?, val gson: Gson) : Runnable {

  override fun run() {
    val manager = application.loggerManager.get()

    val newParams = ArrayMap<String, Any?>()
    // A null params map still yields a row holding only the added fields.
    if (params != null) {
      newParams.putAll(params)
    }

    // These keys are written after the copy, so they overwrite any caller param with the same
    // name.
    newParams["event_name"] = eventName
    newParams["event_time"] = TimeUtil.currentTimeSeconds().toString()
    newParams["device_id"] = manager.deviceId
    newParams["version"] = manager.appId
    newParams["locale"] = Locale.getDefault().toString()

    val userId = manager.userPrefs.id
    if (!TextUtils.isEmpty(userId)) {
      newParams["user_id"] = userId
    }

    val logItem = LogItem()
    logItem.data = manager.gson.toJson(newParams)
    manager.logItemDao.insert(logItem)

    var eventName = eventName
    eventName = eventName.replace("button_click", "b")
    eventName = eventName.replace("page_impression", "p")

    val bundle = Bundle()

    LoggingJob.schedule()
    Timber.Forest.d("Logging: " + this.eventName + "/" + gson.toJson(params))
  }
}
