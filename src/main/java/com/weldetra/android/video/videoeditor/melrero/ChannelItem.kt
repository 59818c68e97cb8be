/*
 * Pairs a Channel with a mutable checked flag for list rows.
 */
package com.weldetra.android.video.videoeditor.melrero

import com.weldetra.android.video.rest.Channel

class ChannelItem(
  val channel: Channel,
  var checked: Boolean = false
)
