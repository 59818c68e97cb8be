package com.weldetra.android.video.events

/**
 * Posted when the user taps the search row of the channel picker; the picker then shows the
 * channel search.
 */
class SearchChannelEvent
