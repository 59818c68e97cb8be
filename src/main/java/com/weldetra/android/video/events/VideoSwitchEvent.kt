/*
 * Pairs an Int index with a Long timestamp.
 */
package com.weldetra.android.video.events

class VideoSwitchEvent(val index: Int, val timestamp: Long)
