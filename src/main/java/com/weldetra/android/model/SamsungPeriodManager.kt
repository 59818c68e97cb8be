/*
 * Merges period records from the Room DAO with an in-memory list and builds prediction parameters
 * plus a JSON payload from either an in-memory profile or stored prefs. setPeriods fills both the
 * in-memory list and the sorted date set. getAggregatedAlivePeriodAsc then reads that list
 * alongside the database rows.
 */
package com.weldetra.android.model

import android.app.Application
import com.weldetra.android.prefs.PartnerPrefs
import com.weldetra.android.prefs.UserPrefs
import com.weldetra.android.roomdb.dao.PeriodV2Dao
import com.weldetra.android.roomdb.entity.PeriodV2
import com.weldetra.android.sync.UserPrefsHelper
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.profile.samsung.SProfile
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber
import java.util.TreeSet

class SamsungPeriodManager(
    applicationContext: Application,
    periodV2Dao: PeriodV2Dao
) {
  private val appContext = applicationContext
  private val periodDao = periodV2Dao
  private var periods: List<PeriodV2>? = null
  val dates = TreeSet<SimpleDate>()
  var profile: SProfile? = null
  /**
   * A read-only view of the same TreeSet, so it stays sorted and follows every setPeriods call.
   */
  val dateSet: Set<SimpleDate> = dates

  /**
   * DAO rows are added first, so when two entries share a date the stored one is kept; for
   * example, a DAO row and an in-memory period both on day D yield only the DAO row.
   */
  fun getAggregatedAlivePeriodAsc(): List<PeriodV2> {
    val storedPeriodList = mutableListOf<PeriodV2>().apply {
      addAll(periodDao.getAll())
      addAll(
          (periods ?: listOf()).filter { it.status == PeriodV2.STATUS_PERIOD })
    }
    val addedDates = mutableSetOf<SimpleDate>()
    val noDuplicatePeriodList = storedPeriodList.filter {
      // Set.add returns false for a date already seen, which drops every later entry with that
      // date.
      addedDates.add(it.date)
    }
    return noDuplicatePeriodList.sortedBy { it.date }
  }

  fun buildPredictionAttr(): PredictionAttr {
    val partnerPrefs = PartnerPrefs(appContext)
    val userPrefs = UserPrefs.from(appContext)
    val isPrimary = !partnerPrefs.hasPartnerName() || userPrefs.isPrimary
    val prefs = if (isPrimary) userPrefs else partnerPrefs
    val requestJson = try {
      UserPrefsHelper.buildPushJson(prefs)
    } catch (e: JSONException) {
      Timber.d(e.toString())
      JSONObject()
    }

    val profile = profile
    // The profile is used only if its updateTime is newer than timeModified divided by 1000, so
    // the two are compared as seconds against milliseconds; for example, timeModified
    // 1_700_000_000_000 becomes 1_700_000_000 and a profile updateTime of 1_700_000_100 wins.
    val (firstPbDate, periodCycle, periodLength) = if (profile != null &&
        profile.updateTime > prefs.prefsSupplier.get().getLong(
            "timeModified", 0) / 1000) {
      // The profile's period length is reduced by one, while the prefs value pl0 is passed through
      // unchanged.
      Triple(profile.lastStartDate, profile.cycleLength, profile.periodLength - 1)
    } else {
      if (isPrimary) {
        Triple(userPrefs.pb0, userPrefs.cycleLength, userPrefs.pl0)
      } else {
        Triple(partnerPrefs.pb0, partnerPrefs.cycleLength, partnerPrefs.pl0)
      }

    }
    requestJson.put("first_pb_date", firstPbDate)
    requestJson.put("period_cycle", periodCycle)
    requestJson.put("period_length", periodLength)
    val userInfo = requestJson.toString()
    return PredictionAttr(firstPbDate, periodCycle, periodLength, userInfo)
  }

  fun setPeriods(periodList: List<PeriodV2>?) {
    periods = periodList
    dates.clear()
    // A null list clears the dates and leaves the period list null, which the aggregator treats as
    // empty.
    periodList?.forEach { dates.add(it.date) }
  }

  class PredictionAttr(val firstPbDate: String?, val periodCycle: Int, val periodLength: Int, val userInfo: String)

}
