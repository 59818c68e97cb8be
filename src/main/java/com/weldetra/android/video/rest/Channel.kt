package com.weldetra.android.video.rest

import com.weldetra.android.prime.data.UnStripable
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * A channel (tag) a video can be posted to; a blank name marks the history header row in the
 * channel search list. Channels are told apart by name only.
 */
class Channel : UnStripable(), Serializable {
  @SerializedName("name")
  var name: String = ""

  fun equalTo(other: Channel?): Boolean {
    return other != null && name == other.name
  }
}
