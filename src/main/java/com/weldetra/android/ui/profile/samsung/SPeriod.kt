/*
 * Holds one Samsung cycle flow day, built from a Samsung read or from a local PeriodV2 through of.
 * date recovers the calendar day. It prefers the date parsed from a prefixed uuid; otherwise it
 * shifts startTime by the stored offset minus the device's current offset.
 */
package com.weldetra.android.ui.profile.samsung

import com.weldetra.android.roomdb.entity.PeriodV2
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.dailylog.SpotInput
import java.util.TimeZone

class SPeriod(
    uuid: String,
    val startTime: Long,
    val timeOffset: Long,
    val spotting: Int,
    val amount: Int,
    val updateTime: Long) : BaseSData(uuid) {

  companion object {
    @JvmStatic
    fun of(p: PeriodV2, flow: Int?): SPeriod {
      // Local midnight of the period date; timeOffset keeps the zone offset at that instant, for
      // example 3600000 for UTC+1.
      val startTime = p.date.startOfDayMillis()
      val timeOffset = TimeZone.getDefault().getOffset(startTime).toLong()

      // STATUS_PERIOD is a period day; any other day is written as spotting with amount 0.
      val isPeriodDay = p.status == PeriodV2.STATUS_PERIOD

      // uuid is GLOW_PREFIX plus the date's string form, which date parses back. updateTime is the
      // build time.
      return SPeriod(
          uuid = "${BaseSData.GLOW_PREFIX}${p.date}",
          startTime = startTime,
          timeOffset = timeOffset,
          spotting = if (isPeriodDay) 0 else 1,
          amount = when {
            !isPeriodDay -> 0
            flow == null || flow <= 1 -> 1
            else -> {
              val value = SpotInput.toFlowIndex(flow)
              // SpotInput flow indexes 0 to 3 become amounts 1 to 4; index 4 and above fall back to 1.
              if (value < 4) {
                value + 1
              } else {
                1
              }
            }
          },
          updateTime = System.currentTimeMillis())
    }
  }

  val date = when {
    // Falls back to offset arithmetic when the suffix does not parse. For example, startTime 0
    // stored with offset 3600000 and read in UTC gives 3600 epoch seconds.
    hasGlowPrefix -> SimpleDate.parse(uuid.substringAfter(BaseSData.GLOW_PREFIX, ""))
        ?: SimpleDate.fromEpochSeconds(
            (startTime + timeOffset - TimeZone.getDefault().getOffset(startTime)) / 1000)
    else -> SimpleDate.fromEpochSeconds(
        (startTime + timeOffset - TimeZone.getDefault().getOffset(startTime)) / 1000)
  }

  /**
   * Matches of: spotting 0 marks a period day.
   */
  val isPeriodDay = spotting == 0
}
