/*
 * Empty class carrying no data; its type alone is the signal.
 */
package com.weldetra.android.event

class CycleAnalysisBottomSheetHideEvent
