/*
 * Carries the name of a completed meditation as an event payload.
 */
package com.weldetra.android.meditation.event

class MeditationCompletedEvent(val meditationName: String)
