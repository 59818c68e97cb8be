/*
 * Completes a Samsung sync once the Samsung flow records are loaded. Each local period becomes an
 * SPeriod carrying that day's flow. Days absent from Samsung, or differing in spotting or amount,
 * are inserted as new flow records on the io scheduler. Matching is by uuid: the prefixed date
 * against the Samsung record's source device.
 */
package com.weldetra.android.ui.profile.samsung

import android.os.Handler
import com.weldetra.android.roomdb.entity.DailyLog
import com.weldetra.android.roomdb.entity.PeriodV2
import com.samsung.android.sdk.healthdata.HealthData
import com.samsung.android.sdk.healthdata.HealthDataResolver
import com.samsung.android.sdk.healthdata.HealthResultHolder
import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import timber.log.Timber
import java.util.concurrent.Callable

class SyncPeriodsCallback constructor(
    internal val manager: SFlowDataManager,
    private val periods: List<PeriodV2>,
    private val cycleFlowsDuringPeriods: List<DailyLog>,
    private val handler: Handler
) : SFlowDataManager.SPeriodsLoadCallback {

  override fun onSPeriodsLoaded(periodsLoaded: List<SPeriod>) {
    // toMap keeps the last pair, so when two logs share a date the later one's flow is used.
    val cycleFlowMap = cycleFlowsDuringPeriods.map { it.date to it.periodFlow }.toMap()

    val loadedMap = periodsLoaded.map { it.uuid to it }.toMap()

    val periodsInUI = periods.map {

      // A period with no log for its date gets a null flow, so a period day gets amount 1.
      SPeriod.of(it, cycleFlowMap[it.date])
    }

    val toInsertPeriods = periodsInUI.filter {

      when {
        loadedMap.containsKey(it.uuid) -> {
          val loaded = checkNotNull(loadedMap[it.uuid]) { "null value" }
          // Only a spotting or amount change makes a known day re-inserted; timestamps are not
          // compared.
          it.uuid != loaded.uuid ||
              it.spotting != loaded.spotting ||
              it.amount != loaded.amount
        }

        else -> true
      }
    }

    if (toInsertPeriods.isNotEmpty()) {

      val dataList = toInsertPeriods.map {
        HealthData().apply {
          // Each record gets the current time for both update and create time, not the SPeriod's
          // updateTime.
          val now = System.currentTimeMillis()
          setSourceDevice(it.uuid)
          putLong("time_offset", it.timeOffset)
          putLong("start_time", it.startTime)
          putLong("update_time", now)
          putLong("create_time", now)
          putInt("amount", it.amount)
          putInt("spotting", it.spotting)
        }
      }

      val resolver = HealthDataResolver(manager.healthDataStore, handler)
      val request = HealthDataResolver.InsertRequest.Builder()
          .setDataType("com.samsung.health.cycle.flow")
          .build()

      // All changed days go into one insert request, not an update.
      request.addHealthData(dataList)

      val callable = Callable { resolver.insert(request).await() }
      val insertPeriodsObs = Single.fromCallable(callable)
      insertPeriodsObs.toObservable().filter { it.status == HealthResultHolder.BaseResult.STATUS_SUCCESSFUL }
          .doOnNext { Timber.d("$it") }
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe({ }, { it.printStackTrace() })
    }
  }
}
