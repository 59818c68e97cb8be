/*
 * Empty class with no payload or members.
 */
package com.weldetra.android.event

class PeriodTrackerEditEvent
