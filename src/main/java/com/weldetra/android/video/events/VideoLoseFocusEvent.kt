/*
 * Carries a single Int index as a read-only property.
 */
package com.weldetra.android.video.events

class VideoLoseFocusEvent(val index: Int)
