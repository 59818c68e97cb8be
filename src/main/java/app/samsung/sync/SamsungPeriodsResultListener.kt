/*
 * Turns a Samsung Health read result of flow records into the app's period days and passes that
 * list to the load callback. Each record is read into an SPeriod, filtered by its hasGlowPrefix
 * flag, reduced to one record per date and converted with toGlowObject.
 */
package app.samsung.sync

import com.weldetra.android.roomdb.entity.PeriodV2
import com.weldetra.android.ui.profile.samsung.SFlowDataManager
import com.weldetra.android.ui.profile.samsung.SPeriod
import com.samsung.android.sdk.healthdata.HealthDataResolver
import com.samsung.android.sdk.healthdata.HealthResultHolder
import java.util.ArrayList

class SamsungPeriodsResultListener(
    val loadCallback: SFlowDataManager.SamsungPeriodsLoadCallback)
  : HealthResultHolder.ResultListener<HealthDataResolver.ReadResult> {
  /**
   * Fixed at false, so the filter keeps only records whose hasGlowPrefix is false.
   */
  val useHighest = false

  override fun onResult(result: HealthDataResolver.ReadResult?) = loadCallback.onPeriodsLoaded(
      result
          .let { result ->

            val tempPeriods = ArrayList<PeriodV2>()

            // A null result skips the block and sends an empty list to the callback; use closes
            // the result once it has been read.
            result?.use {

              tempPeriods.addAll(result.map { data ->
                SPeriod(data.getString("deviceuuid"),
                    data.getLong("start_time"),
                    data.getLong("time_offset"),
                    data.getInt("spotting"),
                    data.getInt("amount"),
                    data.getLong("update_time"))
              }.filter { period -> period.hasGlowPrefix == useHighest }
                  .groupBy { period -> period.date }
                  .mapNotNull { groups -> groups.value.maxByOrNull { periods -> periods.updateTime } }
                  .map { period ->
                    period.toGlowObject()
                  })
            }
            tempPeriods
          })

}

/**
 * The app's period day for a Samsung flow record: checked when the record is a period day (no
 * spotting), unchecked for a spotting day.
 */
private fun SPeriod.toGlowObject(): PeriodV2 = PeriodV2.from(date, isPeriodDay)
