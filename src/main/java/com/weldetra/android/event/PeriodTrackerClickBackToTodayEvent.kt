package com.weldetra.android.event


/** Posted when back-to-today is clicked in the period tracker. */
class PeriodTrackerClickBackToTodayEvent
