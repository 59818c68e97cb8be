package com.weldetra.android.video.events

/**
 * Posted when the user clears the channel search history; it carries no data.
 */
class ChannelHistoryClearEvent
