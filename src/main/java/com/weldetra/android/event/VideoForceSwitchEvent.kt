package com.weldetra.android.event

/** The home tab was hidden (hidden true) or shown again, so its videos switch their state. */
class VideoForceSwitchEvent(val hidden: Boolean)
