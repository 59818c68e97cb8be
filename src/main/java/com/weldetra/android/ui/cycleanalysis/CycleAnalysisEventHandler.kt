/*
 * Holds one no-argument callback, onClickAddPeriod, fixed at construction.
 */
package com.weldetra.android.ui.cycleanalysis

class CycleAnalysisEventHandler(val onClickAddPeriod: () -> Unit)
