package com.weldetra.android.event


/** Asks the period tracker to move the cycle-analysis bottom sheet to [state] (a BottomSheetBehavior state). */
class CycleAnalysisBottomSheetEvent(val state: Int)
