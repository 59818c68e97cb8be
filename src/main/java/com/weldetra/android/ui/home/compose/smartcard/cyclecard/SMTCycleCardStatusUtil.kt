/*
 * Maps a cycle stage to the coarse period-stage marker used by NoOvu states.
 */
package com.weldetra.android.ui.home.compose.smartcard.cyclecard

import com.weldetra.android.ui.home.smart.AboutCycles

class SMTCycleCardStatusUtil {
    companion object{
        /**
         * Period maps to PeriodStage, Late to PeriodLate, and PostPeriod, Fertile and PostFertile
         * to NoPeriodStage; the when is an expression, so a new Stage value needs a branch here.
         */
        fun toPeriodStage(stage: AboutCycles.Stage): CardStatus.IsPeriodStage {
            return when(stage){
                AboutCycles.Stage.Period -> CardStatus.IsPeriodStage.PeriodStage
                AboutCycles.Stage.PostPeriod -> CardStatus.IsPeriodStage.NoPeriodStage
                AboutCycles.Stage.Fertile -> CardStatus.IsPeriodStage.NoPeriodStage
                AboutCycles.Stage.PostFertile -> CardStatus.IsPeriodStage.NoPeriodStage
                AboutCycles.Stage.Late -> CardStatus.IsPeriodStage.PeriodLate
            }
        }
    }
}
