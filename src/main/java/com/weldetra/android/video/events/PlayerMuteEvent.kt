/*
 * Pairs the muted state with a Long timestamp.
 */
package com.weldetra.android.video.events

class PlayerMuteEvent(val muted: Boolean, val timestamp: Long)
