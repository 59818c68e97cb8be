/*
 * Names the state the current-stage card shows: five Normal stages each carry an IsTTC marker,
 * NoOvu carries a period-stage marker, and NoCycle keeps only the pregnancy flag.
 */
package com.weldetra.android.ui.home.compose.smartcard.cyclecard

/**
 * 如上，各种状态设计的类
 */

sealed class CurrentStageStatus {
    sealed class Normal : CurrentStageStatus() {
        data class Period(val status: CardStatus.IsTTC) : Normal()
        data class AfterPeriod(val status: CardStatus.IsTTC) : Normal()
        data class FertileWindow(val status: CardStatus.IsTTC) : Normal()
        data class AfterFertileWindow(val status: CardStatus.IsTTC) : Normal()
        data class PeriodLate(val status: CardStatus.IsTTC) : Normal()
    }

    data class NoOvu(val cardStatus: CardStatus.IsPeriodStage) : CurrentStageStatus()

    data class NoCycle(val isInPregnant: Boolean) : CurrentStageStatus()
}
