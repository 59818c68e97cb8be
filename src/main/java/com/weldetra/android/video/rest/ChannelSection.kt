package com.weldetra.android.video.rest

import com.weldetra.android.prime.data.UnStripable
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * A named group of channels in the channel picker.
 */
class ChannelSection : UnStripable(), Serializable {
  @SerializedName("name")
  var name: String = ""
  @SerializedName("channels")
  var channelsList: List<Channel> = emptyList()
}
