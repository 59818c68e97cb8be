package com.weldetra.android.event


/** Sets the period tracker's back-to-today view [visibility] (a View visibility). */
class PeriodTrackerBackToTodayVisibilityEvent(val visibility: Int)
