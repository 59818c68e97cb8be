package com.weldetra.android.prima.meditation.event

/**
 * Event posted when a meditation session is completed.
 */
class MeditationCompletedEvent(@JvmField val sessionId: String)
