/*
 * Decides whether the pregnancy-test smart card appears, and draws it. If isPregnant is set,
 * createClient returns card data without querying anything. Otherwise it loads the pregnancy test
 * logs from the last three months and takes the latest one. A card is produced only when that log
 * is positive, no pregnancy session encloses the span from it to today, and a test logged time is
 * recorded. createState wraps the data in UiState, an image card that opens MyGoalActivity when
 * clicked.
 */
package com.weldetra.android.ui.home.compose.smartcard.logcard

import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import com.weldetra.android.R
import com.weldetra.android.prefs.WholeLifePrefs
import com.weldetra.android.roomdb.dao.DailyLogDao
import com.weldetra.android.roomdb.entity.PregnancyTestLog
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.dailylog.PregnancyTestInput.TestResult
import com.weldetra.android.ui.home.cards.LocalHomeSmartClick
import com.weldetra.android.ui.home.smart.SMT
import com.weldetra.android.ui.home.smart.SMTCardData
import com.weldetra.android.ui.home.smart.smtImageCard
import com.weldetra.android.ui.pregnant.PregnantStatusManager
import com.weldetra.android.ui.profile.MyGoalActivity
import com.google.common.collect.Range

class SMTLHPTFactory(
  private val userId: Long,
  private val today: SimpleDate,
  private val dailyLogDao: DailyLogDao,
  private val pregnantStatusManager: PregnantStatusManager,
  private val wholeLifePrefs: WholeLifePrefs,
  private val isPregnant: Boolean
) :
  SMT.CardFactory<SMTCardData.SMTClient.SMTLog.SMTLHPT>() {
  /**
   * Returning null means no card is shown.
   */
  override suspend fun createClient(): SMTCardData.SMTClient.SMTLog.SMTLHPT? {
    if (isPregnant) {
      // Pregnant users get a card with the fixed value 1 and skip the database query entirely.
      return SMTCardData.SMTClient.SMTLog.SMTLHPT(1)
    }

    val start = today.plusMonths(-3).toString()
    val end = today.toString()
    val pregnancyTestLogs = dailyLogDao
      .getPregnancyTestLogs(userId, start, end)
    var lastPositive: PregnancyTestLog? = null
    if (pregnancyTestLogs.isNotEmpty()) {
      // A descending sort by day count puts the latest log first. The sort is stable, so for equal
      // dates the log that came first from the DAO wins.
      lastPositive = pregnancyTestLogs.sortedByDescending { it.date.daysSinceReference() }[0]
    }
    // Only the most recent log is checked, so an earlier positive log is ignored if a later log is
    // not positive.
    if (lastPositive != null &&
      TestResult.fromCode(lastPositive.pregnancyTest) == TestResult.POSITIVE
    ) {
      // Range.closed includes both ends and throws if the lower end is after today. That cannot
      // happen while the query returns only dates up to end.
      val pregnantRange = Range.closed(lastPositive.date, today)

      //no pregnancy card if there is pregnancy session during the range
      if (pregnantStatusManager.encloses(pregnantRange) ||
        wholeLifePrefs.pregnancyTestLoggedTime <= 0
      ) {
        return null
      }
      return SMTCardData.SMTClient.SMTLog.SMTLHPT(lastPositive.date.daysSinceReference())
    }
    return null
  }

  override fun createState(data: SMTCardData): UiState {
    // The cast throws ClassCastException for any other card subtype, so callers must pass data
    // produced by this factory.
    return UiState(data as SMTCardData.SMTClient.SMTLog.SMTLHPT)
  }

  class UiState(data: SMTCardData.SMTClient.SMTLog.SMTLHPT) : SMT.SMTUiState<SMTCardData.SMTClient.SMTLog.SMTLHPT>(data) {
    @Composable
    override fun Content(position: Int) {
      val context = LocalContext.current
      val homeSmartClick = LocalHomeSmartClick.current
      smtImageCard(
        painter = painterResource(id = R.drawable.smt_htp),
        contentDescription = ""
      ) {
        // The intent is handed to the shared click handler rather than started here, with the
        // lead_to_pregnant flag set to true.
        val intent = Intent(context, MyGoalActivity::class.java)
        intent.putExtra("lead_to_pregnant", true)
        homeSmartClick.onClick(intent)
      }
    }
  }
}
