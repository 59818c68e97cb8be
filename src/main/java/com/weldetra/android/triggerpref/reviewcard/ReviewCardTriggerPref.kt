package com.weldetra.android.triggerpref.reviewcard

import android.content.Context
import android.text.TextUtils
import com.weldetra.android.prefs.UserPrefs
import com.weldetra.android.prime.conditiontrigger.BaseTriggerPrefs
import com.weldetra.android.trion.data.SimpleDate

class ReviewCardTriggerPref(private val context: Context) : BaseTriggerPrefs(context) {
  override fun handleTrigger(conditionType: String) {
  }

  val uploadedSaveLogThisPeriod get() = getInt2("key.save.log", 0)
  /**
   * Logs saved so far; the daily log repository adds one on each save.
   */
  val saveLogCount get() = getInt2("key.save.log", 0)
  /**
   * Days since the period start, or -1 when no valid start date is stored, so day thresholds fail.
   */
  val periodDay: Int
    get() {
      val startDate = SimpleDate.parse(getString2("key.period.start.date", ""))
      return if (startDate == null) {
        -1
      } else {
        val daysSince = SimpleDate.now().daysSince(startDate)
        daysSince
      }
    }
  val openDaysInPeriod get() = getInt2("key.open.days.each.period", 0)
  /**
   * Returns 0 when the creation time is unset (0); otherwise it is read as epoch seconds.
   */
  val installedDays: Int
    get() {
      var signTime = com.weldetra.android.prefs.UserPrefs.getInstance(context).timeCreated
      return if (signTime == 0L) 0 else SimpleDate.now().daysSince(SimpleDate.fromEpochSeconds(signTime))
    }

  /**
   * Appends without removing duplicates; unparsable entries already stored are dropped when
   * rewritten.
   */
  fun addCoolDownNoDate(simpleDate: SimpleDate) {
    val old = getString2("key.cool.down.no.date", "")
    val dates = if (TextUtils.isEmpty(old).not()) {
      old.split(",").mapNotNull { SimpleDate.parse(it) }
    } else {
      listOf()
    }
    val new = dates + simpleDate
    putString("key.cool.down.no.date", new.joinToString(",") { it.toString() })
  }

  val coolDownDates: List<SimpleDate>
    get() {
      val datesString = getString2("key.cool.down.no.date", "")
      return if (TextUtils.isEmpty(datesString)) {
        emptyList()
      } else {
        datesString.split(",").mapNotNull { SimpleDate.parse(it) }
      }
    }

  /**
   * Home page triggers never count toward the cap.
   */
  fun recordCap(conditionType: String) {
    if (conditionType == "HOME_PAGE") {
      return
    }
    var count = getInt2("key.cap.count", 0)
    val lastCapIntervalStart = getLong2("key.last.cap.count.interval.start", 0L)
    val currentTime = System.currentTimeMillis() / 1000
    val installedDays = this.installedDays
    // Users within the signup window (default 7 days) get a longer interval: 86400 s (one day)
    // versus 14400 s (four hours).
    val interval = if (installedDays <= ReviewCardControlCache.getControlInt("glow_user_signup_time_window", 7)) {
      ReviewCardControlCache.getControlInt("popup_cap_time_interval_for_new_user", 86400)
    } else {
      ReviewCardControlCache.getControlInt("popup_cap_time_window", 14400)
    }
    // Once the interval since the window start has elapsed, a new window begins now and the count
    // restarts, so this call records 1.
    if (currentTime >= lastCapIntervalStart + interval) {
      count = 0
      putLong("key.last.cap.count.interval.start", currentTime)
    }
    putInt("key.cap.count", count + 1)
  }

  val upvoteTimes: Int
    get() {
      return getInt2("key.upvote.times", 0)
    }

  fun setReceiveEnoughUpvotes(isSatisfied: Boolean) {
    putBoolean("key.receive.enough.upvotes", isSatisfied)
  }

  companion object {
    val HOME_PAGE_AND_TTC = listOf("HOME_PAGE", "TTC")
    val HOME_PAGE_ONLY = listOf("HOME_PAGE")
    var sessionFlag = false
    var checkedFlag = false
    var forecastFlag = false
    var markedFlag = false
    /**
     * Session flags of the scenario conditions: set when the event happens, cleared by the
     * condition groups once checked. Held in memory only.
     */
    var switchedToPregnant = false
    var forecastViewed = false
    var periodUpdated = false
    var articleRead = false
    /** Set when the cycle stage report list was opened. */
    var hasVisitedCycleStageReport = false
    /** A review card trigger waiting to be shown; the period tracker clears it when it closes. */
    var pendingTrigger = false
    /**
     * Held in memory only and lost when the process dies; grows without bound as dates are added.
     */
    var recentTriggerDates: List<Long> = emptyList()

    fun addTriggerDate(timeStamp: Long) {
      val new = recentTriggerDates + timeStamp
      recentTriggerDates = new.toList()
    }

    /**
     * Each call builds a new wrapper; state lives in the backing prefs, not the instance.
     */
    fun getInstance(context: Context) = ReviewCardTriggerPref(context)

    fun from(context: Context) = getInstance(context)
  }
}
