/*
 * Pairs a stage type with its cycle; the one-argument constructor means a Period stage that is not
 * new.
 */
package com.weldetra.android.ui.report

import com.weldetra.android.data.JSPeriodCycle

data class CycleStage(val stageType: StageType, val cycle: JSPeriodCycle, var isNew: Boolean) {
    constructor(cycle: JSPeriodCycle) : this(StageType.Period, cycle, false)
}
