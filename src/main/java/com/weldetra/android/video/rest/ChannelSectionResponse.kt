package com.weldetra.android.video.rest

import com.weldetra.android.prime.data.UnStripable
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Data of the video channels call: the channel sections in the order the server gives them.
 */
class ChannelSectionResponse : UnStripable(), Serializable {
  @SerializedName("sections")
  var sections: List<ChannelSection> = emptyList()
}
