package com.weldetra.android.triggerpref.reviewcard

import android.content.Context
import android.text.TextUtils
import com.weldetra.android.sync.SyncFileManager
import org.json.JSONObject
import timber.log.Timber
import java.io.IOException

object ReviewCardControlCache {
  private var cachedJson: String? = null

  /**
   * Parses the cached JSON on each call. An empty or unloaded cache returns defValue; a present
   * key whose value is not an int makes getInt throw JSONException.
   */
  fun getControlInt(key: String, defValue: Int): Int {
    val json = if (TextUtils.isEmpty(cachedJson)) null else JSONObject(cachedJson)
    json ?: return defValue
    return if (json.has(key)) {
      Timber.d("get $key from file: ${json.getInt(key)}")
      json.getInt(key)
    } else {
      Timber.d("get $key from default: $defValue")
      defValue
    }
  }

  fun load(context: Context) {
    try {
      val syncFileManager = SyncFileManager(context)
      // A non-empty synced file wins; otherwise the bundled asset is used. Both reads give null
      // on a read failure, and then the cache is left empty.
      cachedJson = syncFileManager.getContent("review_card_control").let {
        if (TextUtils.isEmpty(it)) syncFileManager.getAssetContent("review_card_control") else it
      }
    } catch (e: IOException) {
      e.printStackTrace()
    }
  }
}
