/*
 * Chooses between the profile held in local prefs and the newest Samsung Health profile record,
 * then reports the winner to the load callback. A local winner is also written back through
 * insertProfile on the given handler.
 */
package app.samsung.sync

import android.os.Handler
import com.weldetra.android.ui.profile.samsung.SFlowDataManager
import com.weldetra.android.ui.profile.samsung.SProfile
import com.samsung.android.sdk.healthdata.HealthDataResolver
import com.samsung.android.sdk.healthdata.HealthResultHolder

class SamsungProfileResultListener(val manager: SFlowDataManager,
                                   val handler: Handler,
                                   val loadCallback: SFlowDataManager.SamsungProfileLoadCallback)
  : HealthResultHolder.ResultListener<HealthDataResolver.ReadResult> {

  override fun onResult(result: HealthDataResolver.ReadResult?) {
    val lastPb0 = manager.userPrefs.pb0
    // The stored pl0 value is used plus one.
    val lastPl0 = manager.userPrefs.pl0 + 1
    val lastCl0 = manager.userPrefs.cycleLength
    val lastUpdateTime = manager.userPrefs.getLong2("last_profile_update_time",
        manager.userPrefs.timeCreated * 1000)

    // A local profile exists only for a positive cycle length; a missing pb0 becomes an empty
    // string.
    val localProfile: SProfile? = if (lastCl0 > 0)
      SProfile.createLocalProfile(lastPb0 ?: "", lastPl0, lastCl0, lastUpdateTime)
    else
      null

    // A null result reports nothing to the callback.
    if (result != null) {
      result.use {
        val localProfiles = result.map { data ->
          SProfile(
              data.getString("deviceuuid"),
              data.getString("last_start_date"),
              data.getInt("period"),
              data.getInt("cycle"),
              data.getLong("update_time")
          )
        }

        // The comparison is strict, so equal update times favor Samsung: local 500 against Samsung
        // 500 reports the Samsung profile. With no Samsung records and no local profile, null is
        // passed to insertProfile and to the callback.
        val latestSamsungProfile = localProfiles.maxByOrNull { profile -> profile.updateTime }
        // Samsung 端没有数据，或本地数据更新时，以本地数据为准
        if (latestSamsungProfile == null || localProfile != null
            && lastUpdateTime > latestSamsungProfile.updateTime) {
          manager.insertProfile(localProfile, handler)
          loadCallback.onProfileLoaded(localProfile)
        } else
          loadCallback.onProfileLoaded(latestSamsungProfile)
      }
    }
  }
}
