/*
 * Has no fields, so the class alone tells this event apart.
 */
package com.weldetra.android.video.events

class VideoOnFlingEvent
