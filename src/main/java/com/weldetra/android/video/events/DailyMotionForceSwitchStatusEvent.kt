/*
 * Carries one forceSwitch boolean as a read-only property.
 */
package com.weldetra.android.video.events

class DailyMotionForceSwitchStatusEvent(val forceSwitch: Boolean)
