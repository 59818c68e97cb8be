package com.weldetra.android.event


/** Asks the period tracker to set the cycle-analysis button's [visibility] (a View visibility). */
class CycleAnalysisButtonEvent(val visibility: Int)
