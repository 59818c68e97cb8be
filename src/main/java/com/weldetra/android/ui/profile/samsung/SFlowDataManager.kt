/*
 * Wraps a Samsung Health data store for menstrual cycle data. Building it creates the store with
 * this object as its connection listener. Connection events update connected and are forwarded to
 * statusCallback; a connection lacking any needed permission is reported as onPermissionDenied.
 * doSync loads local periods and flows on the io scheduler, reads Samsung flow records, and hands
 * both to SyncPeriodsCallback, which inserts the differences. fetchGlowSProfile and insertProfile
 * read and write the cycle profile record.
 */
package com.weldetra.android.ui.profile.samsung

import android.content.Context
import android.os.Handler
import com.weldetra.android.prefs.UserPrefs
import com.weldetra.android.roomdb.DailyLogRepository
import com.weldetra.android.roomdb.dao.PeriodV2Dao
import com.weldetra.android.roomdb.entity.PeriodV2
import com.samsung.android.sdk.healthdata.HealthConnectionErrorResult
import com.samsung.android.sdk.healthdata.HealthData
import com.samsung.android.sdk.healthdata.HealthDataResolver
import com.samsung.android.sdk.healthdata.HealthDataStore
import com.samsung.android.sdk.healthdata.HealthPermissionManager
import com.samsung.android.sdk.healthdata.HealthResultHolder
import rx.Observable
import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import timber.log.Timber
import java.util.concurrent.Callable

class SFlowDataManager constructor(context: Context) : HealthDataStore.ConnectionListener {

  val userPrefs: UserPrefs = UserPrefs.getInstance(context)
  val healthDataStore: HealthDataStore
  var connected: Boolean = false
  var packageName: String? = null

  /**
   * A callback for connection status change.
   */
  interface ConnectionStatusCallback {
    /** Called on successful connection.  */
    fun onConnected()

    /** Called when disconnected.  */
    fun onDisconnected()

    /** Called when permission is denied.  */
    fun onPermissionDenied()

    /** Called when connection failure happens.  */
    fun onConnectionFailed2(result: HealthConnectionErrorResult)
  }

  /**
   * A callback for period history load.
   */
  interface SamsungPeriodsLoadCallback {
    /** Called when periods are retrieved.  */
    fun onPeriodsLoaded(periods: List<PeriodV2>)
  }

  /**
   * A callback for samsung period load.
   */
  interface SPeriodsLoadCallback {
    /** Called when periods are retrieved.  */
    fun onSPeriodsLoaded(periods:List<SPeriod>)
  }

  /**
   * A callback for samsung profile load.
   */
  interface SamsungProfileLoadCallback {
    /** Called when profile is retrieved.  */
    fun onProfileLoaded(profile: SProfile?)
  }

  init {
    this.healthDataStore = HealthDataStore(context, this)
    this.packageName = context.packageName
  }

  /**
   * When no callback is set, connection events only update connected.
   */
  var statusCallback: ConnectionStatusCallback? = null

  // Pushes local period days to the Samsung Health cycle flow data
  fun doSync(
    periodV2Dao: PeriodV2Dao,
    dailyLogRepository: DailyLogRepository,
    handler: Handler
  ) {
    // Both local queries run inside the callable, so they execute on the io scheduler set below
    // rather than on the caller's thread.
    val obs = Observable.fromCallable {
      Pair(periodV2Dao.getAll(), dailyLogRepository.cycleFlowsDuringPeriod)
    }

    // Results are observed on the main thread, where the Samsung read is started.
    obs.compose { it.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()) }
        .subscribe({ result ->
          val callback = SyncPeriodsCallback(this, result.first, result.second, handler)
          val resolver = HealthDataResolver(healthDataStore, handler)
          val flowRequest = HealthDataResolver.ReadRequest.Builder()
              .setDataType("com.samsung.health.cycle.flow")
              .build()
          // The read sets no filter or time range, so every returned flow record is compared
          // against the local periods.
          resolver.read(flowRequest).setResultListener { readResult ->
            val sPeriods = ArrayList<SPeriod>()
            // The result is closed in finally, so it is released even if reading a record throws.
            try {
              for (data in readResult) {
                // sourceDevice becomes the SPeriod uuid, which is the key SyncPeriodsCallback
                // matches against the prefixed ids it writes as source device.
                sPeriods.add(SPeriod(data.sourceDevice, data.getLong("start_time"),
                    data.getLong("time_offset"), data.getInt("spotting"), data.getInt("amount"),
                    data.getLong("update_time")))
              }
            } finally {
              readResult.close()
            }
            // With no Samsung records this list is empty, so every local period is then inserted.
            callback.onSPeriodsLoaded(sPeriods)
          }
        }, { it.printStackTrace() })
  }

  /**
   * Reads the cycle profile and posts it to callback on handler. When several records come back,
   * the last one iterated is kept; when none come back, the callback gets null.
   */
  fun fetchGlowSProfile(callback: SamsungProfileLoadCallback, handler: Handler) {

    // The resolver gets no handler; profileListener itself reposts the result to handler.
    val resolver = HealthDataResolver(healthDataStore, null)

    val profileRequest = HealthDataResolver.ReadRequest.Builder()
        .setDataType("com.samsung.health.cycle.profile")
        .setProperties(arrayOf("last_start_date", "period", "cycle", "update_time", "deviceuuid"))
        .build()

    val profileListener = HealthResultHolder.ResultListener<HealthDataResolver.ReadResult> { result ->
      var profile: SProfile? = null
      try {
        for (data in result) {
          profile = SProfile(data.getString("deviceuuid"), data.getString("last_start_date"),
              data.getInt("period"), data.getInt("cycle"), data.getLong("update_time"))
        }
      } finally {
        result.close()
      }
      // Copied to a val so the posted lambda captures a fixed value.
      val loaded = profile
      handler.post { callback.onProfileLoaded(loaded) }
    }

    try {
      resolver.read(profileRequest).setResultListener(profileListener)
    } catch (e: Exception) {
      callback.onProfileLoaded(null)
      Timber.d("fetchGlowSProfile fails. $e")
    }

  }

  /**
   * Requests read and write for both flow and profile; hasAllPermissions requires all four.
   */
  fun getPermissionKeys(): Set<HealthPermissionManager.PermissionKey> {
    val permKeys = HashSet<HealthPermissionManager.PermissionKey>()

    permKeys.add(HealthPermissionManager.PermissionKey("com.samsung.health.cycle.flow",
        HealthPermissionManager.PermissionType.READ))
    permKeys.add(HealthPermissionManager.PermissionKey("com.samsung.health.cycle.flow",
        HealthPermissionManager.PermissionType.WRITE))
    permKeys.add(HealthPermissionManager.PermissionKey("com.samsung.health.cycle.profile",
        HealthPermissionManager.PermissionType.READ))
    permKeys.add(HealthPermissionManager.PermissionKey("com.samsung.health.cycle.profile",
        HealthPermissionManager.PermissionType.WRITE))

    return permKeys
  }

  fun hasAllPermissions(): Boolean {
    val pmsManager = HealthPermissionManager(healthDataStore)
    try {
      // Check whether the permissions that this application needs are acquired
      val resultMap = pmsManager.isPermissionAcquired(this.getPermissionKeys())

      // True only if no requested key maps to false; any exception during the check counts as not
      // granted.
      return !resultMap.values.contains(java.lang.Boolean.FALSE)
    } catch (e: Exception) {
      Timber.d("Permission request fails. $e")
    }

    return false
  }

  /**
   * Writes the profile as a new record on the io scheduler. A null profile does nothing.
   */
  fun insertProfile(profile: SProfile?, handler: Handler) {
    if (profile != null) {

      val resolver = HealthDataResolver(healthDataStore, handler)
      val request = HealthDataResolver.InsertRequest.Builder()
          .setDataType("com.samsung.health.cycle.profile")
          .build()

      val data = HealthData()
      data.setSourceDevice(profile.uuid)
      data.putString("last_start_date", profile.lastStartDate)


      data.putLong("update_time", profile.updateTime)
      // create_time takes the profile's updateTime rather than the current time, unlike flow
      // inserts.
      data.putLong("create_time", profile.updateTime)
      data.putInt("cycle", profile.cycleLength)
      data.putInt("period", profile.periodLength)
      request.addHealthData(data)
      // await blocks, so the insert runs inside a callable subscribed on the io scheduler.
      val callable = Callable { resolver.insert(request).await() }
      val insertProfileObs = Single.fromCallable(callable)
      // Non-successful statuses are dropped without logging; only thrown errors reach
      // printStackTrace.
      insertProfileObs.toObservable().filter { it.status == HealthResultHolder.BaseResult.STATUS_SUCCESSFUL }
          .doOnNext { Timber.d("$it") }
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe({ }, { it.printStackTrace() })
    }
  }

  /**
   * connected is set before the permission check, so it stays true even when onPermissionDenied is
   * reported.
   */
  override fun onConnected() {
    connected = true
    if (hasAllPermissions()) {
      if (statusCallback != null) {
        statusCallback!!.onConnected()
      }
    } else {
      if (statusCallback != null) {
        statusCallback!!.onPermissionDenied()
      }
    }
  }

  /**
   * Forwards the store's error result unchanged.
   */
  override fun onConnectionFailed(result: HealthConnectionErrorResult) {
    connected = false
    if (statusCallback != null) {
      statusCallback!!.onConnectionFailed2(result)
    }
  }

  override fun onDisconnected() {
    connected = false
    if (statusCallback != null) {
      statusCallback!!.onDisconnected()
    }
  }
}
