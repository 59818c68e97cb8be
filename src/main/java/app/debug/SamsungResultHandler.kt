/*
 * Handles Samsung Health results by mode and reports them to the target object. Modes 0 and the
 * last case handle permission results. If any permission is denied, they show a notice dialog.
 * Otherwise, mode 0 starts step-count observation and the last case notifies and syncs. Mode 1
 * sums step counts. Mode 2 turns period records into SPeriod objects, keeps one per date and
 * passes the list to a load callback.
 */
package app.debug

import com.weldetra.android.R
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.debug.DebugSamsungSDKActivity
import com.weldetra.android.ui.profile.samsung.SFlowDataManager
import com.weldetra.android.ui.profile.samsung.SPeriod
import com.weldetra.android.ui.profile.samsung.SamsungHealthConnector
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.samsung.android.sdk.healthdata.HealthDataObserver
import com.samsung.android.sdk.healthdata.HealthDataResolver
import com.samsung.android.sdk.healthdata.HealthPermissionManager
import com.samsung.android.sdk.healthdata.HealthResultHolder
import app.tasks2.MultiTaskRunnable
import timber.log.Timber

class SamsungResultHandler(
  private val target: Any,
  private val mode: Int
) : HealthResultHolder.ResultListener<HealthResultHolder.BaseResult> {

  override fun onResult(result: HealthResultHolder.BaseResult) {
    when (mode) {
      0 -> {
        target as DebugSamsungSDKActivity
        result as HealthPermissionManager.PermissionResult
        Timber.Forest.d("Permission callback is received.")
        // One false value anywhere in the map counts as a denial; an empty map counts as all
        // granted.
        if (result.getResultMap().containsValue(false)) {
          target.runOnUiThread(MultiTaskRunnable(target, "",
          12))

          // The dialog is skipped while the activity is finishing.
          if (!target.isFinishing) {
            val builder = MaterialAlertDialogBuilder(target, 0)
            builder.setTitle(R.string.notice)
            builder.setMessage(R.string.msg_perm_acquired)
            builder.setPositiveButton(R.string.ok, null)
            builder.show()
          }

        } else {
          // The observer must be set on the reporter before observation is registered and start()
          // is called.
          val reporter = target.mReporter
          reporter.observer = target.stepCountObserver
          HealthDataObserver.addObserver(reporter.context, "com.samsung.health.step_count", reporter.healthObserver)
          reporter.start()

        }

      }
      1 -> {
        target as DebugSamsungSDKActivity.StepCountReporter
        var stepCount = 0
        (result as HealthDataResolver.ReadResult).use { res ->
          for (data in res) {
            // For example, records with count 120 and 30 give 150; an empty result gives 0.
            stepCount += data.getInt("count")
          }

        }
        // With no observer set, the total is dropped.
        target.observer?.onStepCount(stepCount)

      }
      2 -> {
        target as SFlowDataManager.SPeriodsLoadCallback
        val sPeriods = ArrayList<SPeriod>()
        // The nullable cast makes a null result produce an empty list instead of throwing.
        val readResult = result as HealthDataResolver.ReadResult?
        readResult?.use { res ->
          for (data in res) {
            val spotting = data.getInt("spotting")
            val amount = data.getInt("amount")
            val startTime = data.getLong("start_time")
            val timeOffset = data.getLong("time_offset")
            val updateTime = data.getLong("update_time")
            val uuid = data.getString("deviceuuid")

            sPeriods.add(SPeriod(uuid, startTime, timeOffset, spotting, amount,
            updateTime))
          }

        }
        val filteredSPeriods = ArrayList<SPeriod>()
        for (period in sPeriods) {
          // Only periods with hasGlowPrefix go on to the per-date grouping.
          if (period.hasGlowPrefix) {
            filteredSPeriods.add(period)
          }

        }
        // LinkedHashMap keeps dates in the order they were first seen, and that order carries into
        // the output list.
        val capturedValues = LinkedHashMap<SimpleDate, MutableList<SPeriod>>()
        for (period in filteredSPeriods) {
          val collection = capturedValues.getOrPut(period.date) {
            mutableListOf()
          }
          collection.add(period)
        }
        val finalFilteredSPeriods = ArrayList<SPeriod>()
        for (entry in capturedValues.entries) {
          // Per date, the record with the largest updateTime wins: updates 100 and 200 on one day
          // keep 200, and a tie keeps the earlier record.
          val sPeriod = entry.value.maxByOrNull(SPeriod::updateTime)
          if (sPeriod != null) {
            finalFilteredSPeriods.add(sPeriod)

          }

        }
        target.onSPeriodsLoaded(finalFilteredSPeriods)

      }
      else -> {
        target as SamsungHealthConnector
        result as HealthPermissionManager.PermissionResult
        Timber.Forest.d("Permission callback is received.")
        if (result.getResultMap().containsValue(false)) {
          if (!target.activity.isFinishing) {
            val builder = MaterialAlertDialogBuilder(target.activity, 0)
            builder.setTitle(R.string.notice)
            builder.setMessage(R.string.msg_perm_acquired)
            builder.setPositiveButton(R.string.ok, null)
            builder.show()
          }

          // The callback is notified of the denial even when the dialog was skipped.
          target.connectionCallback?.onPermissionDenied()

        } else {
          // Listeners hear onConnected before doSync starts.
          target.connectionCallback?.onConnected()
          target.doSync()

        }

      }
    }
  }
}
