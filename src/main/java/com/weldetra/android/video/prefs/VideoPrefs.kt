package com.weldetra.android.video.prefs

import android.content.Context

import com.weldetra.android.auto.pref.BasePrefs
import com.weldetra.android.video.rest.Channel
import com.weldetra.android.video.videoeditor.melrero.ChannelUtil
import com.google.gson.Gson

class VideoPrefs(context: Context) : BasePrefs(context, "Video") {

  /**
   * The newest picks go first and the stored list follows, so the oldest entries fall off the end.
   * For example, two new channels and three stored ones keep the two new ones plus the first
   * stored one. Duplicates are not removed.
   */
  fun saveLatestChannels(channelsToSave: List<Channel>) {
    var channels: MutableList<Channel> = mutableListOf()
    channels.addAll(channelsToSave)
    channels.addAll(ChannelUtil.getListFromGson(getString2("latest_select_channels", "")))
    if (channels.size > 3) {
      // subList is a view over the list; it is serialized straight away, before anything else
      // changes the list.
      channels = channels.subList(0, 3)
    }
    putString("latest_select_channels", Gson().toJson(channels))
  }

  /**
   * Adds value to the comma-separated list stored under key, once: a value already in the list is
   * not added again.
   */
  fun appendValue(key: String, value: String) {
    val values = getValues(key)
    if (!values.contains(value)) {
      putString(key, (values + value).joinToString(","))
    }
  }

  /** The values stored under key by appendValue, oldest first; empty when none. */
  fun getValues(key: String): List<String> {
    return getString2(key, "").split(",").filter { it.isNotEmpty() }
  }
}
