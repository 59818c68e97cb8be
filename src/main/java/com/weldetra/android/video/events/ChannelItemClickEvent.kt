/*
 * Holds a channel that may be null, together with a boolean flag.
 */
package com.weldetra.android.video.events

import com.weldetra.android.video.rest.Channel

class ChannelItemClickEvent(val channel: Channel?, val flag: Boolean)
