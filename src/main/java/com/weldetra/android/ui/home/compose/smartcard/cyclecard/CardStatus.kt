/*
 * Sealed status markers: IsTTC holds the single TTC object, while IsPeriodStage tells period, no
 * period and late period apart.
 */
package com.weldetra.android.ui.home.compose.smartcard.cyclecard

/**
 * 以下Status的类组成如下，
 * 外层为Is开头，分别是TTC，或者IsPeriodStage两种状态的具体描述，
 * 内层则是简单、直观的状态描述。
 */

sealed class CardStatus {
    sealed class IsTTC : CardStatus(){
        object TTC : IsTTC()

    }

    sealed class IsPeriodStage {
        object PeriodStage : IsPeriodStage()
        object NoPeriodStage : IsPeriodStage()
        object PeriodLate : IsPeriodStage()
    }
}
