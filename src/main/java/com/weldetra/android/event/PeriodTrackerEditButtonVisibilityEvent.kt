package com.weldetra.android.event


/** Sets the period tracker's edit button [visibility] (a View visibility). */
class PeriodTrackerEditButtonVisibilityEvent(val visibility: Int)
