/*
 * Holds a Double progress value and a video id that may be null.
 */
package com.weldetra.android.video.events

class PlayerUpdateProgressEvent(val progress: Double, val videoId: String?)
