/*
 * Builds the current-stage cycle card: createClient turns the optional AboutCycles into an
 * SMTCCurrentStage record whose indices are day offsets from the predicted pb date, and
 * createState wraps it in a UiState with a CurrentStageStatus chosen from the same stage. A null
 * aboutCycles gives a null record when pregnant, and otherwise a placeholder record whose state is
 * NoCycle.
 */
package com.weldetra.android.ui.home.compose.smartcard.cyclecard

import androidx.compose.runtime.Composable
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.home.smart.AboutCycles
import com.weldetra.android.ui.home.smart.SMT
import com.weldetra.android.ui.home.smart.SMTCardData

class SMTCurrentStageFactory(
    private val aboutCycles: AboutCycles?,
    private val isInPregnant: Boolean
) : SMT.CardFactory<SMTCardData.SMTClient.SMTCycle.SMTCCurrentStage>() {
    override suspend fun createClient(): SMTCardData.SMTClient.SMTCycle.SMTCCurrentStage? {
        // A pregnant user gets null; anyone else gets -1 in the count and index fields, cycle
        // length 30 and today's date as the label.
        val about = aboutCycles?:run{
            if(isInPregnant)
                return null
            val timeStr = SimpleDate.now().format("MMM d, YYYY")
            return SMTCardData.SMTClient.SMTCycle.SMTCCurrentStage(-1,30, -1, -1,
                timeStr,-1, -1, -1,false)
        }
        val predictiveCycle = about.predictedCycle

        //当前阶段在周期内的索引范围
        val currentRange = when(about.stage){
            AboutCycles.Stage.Period -> IntRange(predictiveCycle.pbIndex,predictiveCycle.peIndex)
            // Without a last fertile window the stage starts the day after peIndex and stops
            // before cl + pbIndex, so pbIndex 0, peIndex 4 and cl 28 give 5 until 28, i.e. 5..27;
            // with one it runs pbIndex..ovIndex inclusive.
            AboutCycles.Stage.PostPeriod -> if(!about.hasLastFertileWindow) (predictiveCycle.peIndex+1) until
                (predictiveCycle.cl + predictiveCycle.pbIndex)
            else IntRange(predictiveCycle.pbIndex,predictiveCycle.ovIndex)
            AboutCycles.Stage.Fertile -> IntRange(predictiveCycle.fbIndex,predictiveCycle.feIndex)
            // PostFertile and Late share that exclusive end, starting after ovIndex and peIndex
            // respectively.
            AboutCycles.Stage.PostFertile -> (predictiveCycle.ovIndex+1) until
                (predictiveCycle.cl + predictiveCycle.pbIndex)
            AboutCycles.Stage.Late -> (predictiveCycle.peIndex+1) until
                (predictiveCycle.cl + predictiveCycle.pbIndex)
        }

        // The range holds day offsets from pb, so the stage runs from pb plus its first offset to pb
        // plus its last.
        val startDate = predictiveCycle.pb.plusDays(currentRange.first)
        // Year:month keys tell whether both ends share a month, so the end label can drop the
        // month name, as in 'Mar 3 - 9' against 'Mar 28 - Apr 2'.
        val startStr = "${startDate.year()}:${startDate.monthIndex()}"
        val endDate = predictiveCycle.pb.plusDays(currentRange.last)
        val endStr = "${endDate.year()}:${endDate.monthIndex()}"
        val timeStrBuilder = StringBuilder()
        // Today's offset from pb, in the same units as the range; the record gets it as todayIndex
        // and, one-based, as todayIndex + 1.
        val todayIndex = SimpleDate.now().daysSince(predictiveCycle.pb)
        timeStrBuilder.append(startDate.format("MMM d"))
        timeStrBuilder.append(" - ")
        timeStrBuilder.append(endDate.format(if(startStr==endStr) "d" else "MMM d"))

        if(about.isPredictionOn)
            timeStrBuilder.append(" (predicted)")

        // A late period counts days from nextPeriod's first day to about.today, or 0 when either
        // is missing; other stages count the inclusive range, so 5..27 gives 23.
        val daysCount = if(about.stage == AboutCycles.Stage.Late){
            val daysCount = if(about.stage == AboutCycles.Stage.Late){
                about. nextPeriod?.first?.let {  about.today.daysSince(it) }
            }else{
                null
            }
            daysCount?:0
        }else{
            currentRange.last - currentRange.first+1
        }
        // Late stages send an empty label, so no date span goes with them; ovuIdx is the predicted
        // ov date's offset from pb.
        return SMTCardData .SMTClient.SMTCycle.SMTCCurrentStage(
            daysCount,
            predictiveCycle.cl,
            currentRange.first,currentRange.last,
            if(about.stage == AboutCycles.Stage.Late) "" else timeStrBuilder.toString(),
            todayIndex,todayIndex+1,
            predictiveCycle.ov.daysSince(predictiveCycle.pb),
            predicted = about.isPredictionOn)

    }

    /**
     * The cast expects the record from createClient; any other SMTCardData subtype throws
     * ClassCastException.
     */
    override fun createState(data: SMTCardData ): UiState {
        data as SMTCardData.SMTClient.SMTCycle.SMTCCurrentStage
        val status = aboutCycles?.let{
            when (it.stage) {
                AboutCycles.Stage.Period -> CurrentStageStatus.Normal.Period(CardStatus.IsTTC.TTC)
                // PostPeriod and Late fall back to NoOvu when there is no last fertile window,
                // the same condition that picks their range in createClient.
                AboutCycles.Stage.PostPeriod -> if(it.hasLastFertileWindow)
                    CurrentStageStatus.Normal.AfterPeriod(CardStatus.IsTTC.TTC) else CurrentStageStatus.NoOvu(
                    SMTCycleCardStatusUtil.toPeriodStage(it.stage))

                AboutCycles.Stage.Fertile -> CurrentStageStatus.Normal.FertileWindow(
                    CardStatus.IsTTC.TTC
                )
                AboutCycles.Stage.PostFertile -> CurrentStageStatus.Normal.AfterFertileWindow(CardStatus.IsTTC.TTC)
                AboutCycles.Stage.Late -> if(it.hasLastFertileWindow)
                    CurrentStageStatus.Normal.PeriodLate(CardStatus.IsTTC.TTC) else CurrentStageStatus.NoOvu(
                    SMTCycleCardStatusUtil.toPeriodStage(it.stage))
            }
        }?:run{
            CurrentStageStatus.NoCycle(isInPregnant)
        }
        return UiState(data,status)
    }

    class UiState(clientData: SMTCardData.SMTClient.SMTCycle.SMTCCurrentStage
        ,val status: CurrentStageStatus
    ) : SMT.SMTUiState<SMTCardData.SMTClient.SMTCycle.SMTCCurrentStage>(data = clientData) {
        val daysCount = clientData.daysCount
        val cycleLength = clientData.cycleLength
        /**
         * Rebuilt as an inclusive start..end range, so an exclusive range from createClient comes
         * back as first..last and the placeholder gives -1..-1.
         */
        val stageRange = IntRange(clientData.stageRangeStart,clientData.stageRangeEnd)
        val timeStr = clientData.timeStr
        val todayIndex = clientData.todayIndex
        val currentCD =  clientData.currentCD
        val ovuIdx = clientData.ovuIdx
        val predicted = clientData.predicted
        @Composable
        override fun Content(pageIndex: Int) {
            SMTCurrentStageCard(this)
        }
    }

}
