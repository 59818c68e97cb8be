/*
 * Parses a JSON array of Channel objects with Gson, and returns an empty list when the string is
 * null or empty.
 */
package com.weldetra.android.video.videoeditor.melrero

import android.text.TextUtils

import com.weldetra.android.video.rest.Channel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object ChannelUtil {

  fun getListFromGson(channelsString: String?): List<Channel> {
    return if (!TextUtils.isEmpty(channelsString)) {
      // The TypeToken keeps the generic List<Channel> type for Gson.
      val type = object : TypeToken<List<Channel>>() {}.type
      Gson().fromJson<List<Channel>>(channelsString, type)
    } else {
      emptyList()
    }
  }
}
