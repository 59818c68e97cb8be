/*
 * Builds the data for a menstrual-flow log card, but only when the cycle stage is Period and flow
 * is logged today. createClient takes that flow log and its cycle-day index, then reads the flow
 * level logged on the same cycle day of the previous valid cycle. It also turns each day of the
 * predicted cycle into a FlowLogItem. All database reads run on Dispatchers.IO, and createState
 * wraps the result in SMTLFlowUiState.
 */
package com.weldetra.android.ui.home.compose.smartcard.logcard

import android.content.Context
import com.weldetra.android.data.KtUnStrippable
import com.weldetra.android.data.LogConstants
import com.weldetra.android.roomdb.dao.DailyLogDao
import com.weldetra.android.ui.home.smart.AboutCycles
import com.weldetra.android.ui.home.smart.AboutLogs
import com.weldetra.android.ui.home.smart.SMT
import com.weldetra.android.ui.home.smart.SMTCardData
import com.weldetra.android.ui.insightv2.card.FlowCard
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SMTLFlowFactory(
  private val context: Context,
  private val aboutCycles: AboutCycles,
  private val aboutLogs: AboutLogs,
  private val dailyLogDao: DailyLogDao,
  private val userId: Long,
) : SMT.CardFactory<SMTCardData.SMTClient.SMTLog.SMTLMenstrualFlow>() {

  data class FlowLogItem(
    val isToday: Boolean,
    val isHighlight: Boolean,
    val level: FlowCard.FlowLevel?,
  ) : KtUnStrippable

  override suspend fun createClient(): SMTCardData.SMTClient.SMTLog.SMTLMenstrualFlow? {
    // prerequest
    if (aboutCycles.stage != AboutCycles.Stage.Period)  return null
    if (aboutLogs.isLoggedToday(LogConstants.Log.FLOW, context).not()) return null
    val findLogRes = aboutLogs.findLogForType(LogConstants.Log.FLOW, context)
    val mainLog = findLogRes.first?:return null
    // The pair's second value is the cycle-day index of the found log, used for highlighting and
    // for the history date.
    val mainCdIdx = findLogRes.second.toInt()
    val mainLevel = FlowCard.FlowLevel.fromDailyLog(mainLog)?:return null
    // Stays null when there is no previous valid cycle, which makes historyLogFlow null.
    val lastDate = aboutCycles.prevValidCycle?.pb?.addDay(mainCdIdx)
    // historyLog
    val historyLogFlow = if (lastDate == null) {
      null
    } else {
      // find first log on lastDate
      withContext(Dispatchers.IO) {
        // Only the first log of the date counts, and getOrNull turns an empty result into null.
        dailyLogDao.getLogsByDate(lastDate.toString(), userId).getOrNull(0)
      }?.let {
        FlowCard.FlowLevel.fromDailyLog(it)
      }

    }
    // list
    val cycle = aboutCycles.predictedCycle
    val list = mutableListOf<FlowLogItem>()
    // The range is inclusive, so pbIndex 0 and peIndex 4 give five items, each costing its own
    // query.
    for (idx in cycle.pbIndex.toInt()..cycle.peIndex.toInt()) {
      val itemDate = cycle.pb.addDay(idx)
      val isHighlight = idx == mainCdIdx
      val isToday = idx == aboutCycles.todayCdIdx
      // data
      val icon = withContext(Dispatchers.IO) {
        dailyLogDao.getLogsByDate(itemDate.toString(), userId).getOrNull(0)
      }?.let {
        FlowCard.FlowLevel.fromDailyLog(it)
      }
      list.add(FlowLogItem(isToday, isHighlight, icon))
    }

    return SMTCardData.SMTClient.SMTLog.SMTLMenstrualFlow(
      aboutLogs.todayCdIdx,
      mainCdIdx.toInt(),
      mainLevel,
      historyLogFlow,
      list
    )
  }

  override fun createState(data: SMTCardData): SMTLFlowUiState {
    // The cast throws if any other SMTCardData subtype is passed.
    return SMTLFlowUiState(data as SMTCardData.SMTClient.SMTLog.SMTLMenstrualFlow)
  }
}
