package com.weldetra.android.video.rest

import com.weldetra.android.prime.data.UnStripable
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Ads that go with one video topic: the companion and inline video ad slots, and a native ad shown
 * beside the player. Any of them may be absent.
 */
class VideoTopicAdsInfo : UnStripable(), Serializable {
  @SerializedName("companion")
  var companion: VideoAdSlot? = null
  @SerializedName("inline")
  var inline: VideoAdSlot? = null
  @SerializedName("native")
  var native: CompanionNativoAds? = null

  /**
   * One video ad slot: its ad tag URL and its APS slot UUID.
   */
  class VideoAdSlot : UnStripable(), Serializable {
    @SerializedName("tag")
    var tag: String? = null
    @SerializedName("aps_slot_uuid")
    var apsSlotUUID: String? = null
  }
}
