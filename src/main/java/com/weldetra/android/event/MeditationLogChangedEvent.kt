/*
 * Empty marker class; carries no payload at all.
 */
package com.weldetra.android.event

class MeditationLogChangedEvent
