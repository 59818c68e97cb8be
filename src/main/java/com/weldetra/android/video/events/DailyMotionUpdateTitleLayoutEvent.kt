/*
 * Both fields default to null, so callers may set either, both or neither.
 */
package com.weldetra.android.video.events

class DailyMotionUpdateTitleLayoutEvent(val title: String? = null, val visible: Boolean? = null)
