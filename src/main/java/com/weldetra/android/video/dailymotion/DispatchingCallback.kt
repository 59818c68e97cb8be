/*
 * Implements several callback interfaces at once; each method casts the stored target to the type
 * it needs and, where one interface serves several uses, picks its branch by kind. A refresh
 * reloads the DailyMotion list, and a permission request error closes the video picker with a
 * toast. The other methods forward to DataTransport, Firebase, Crashlytics and ExoPlayer objects:
 * they run store or scheduling work, set deferred providers, log personalization choices, wrap a
 * fetch response in a finished task, clean up after report sends and count down a latch. The
 * caller must pair each target with the kind that method expects, because a mismatch fails in the
 * cast with ClassCastException.
 */
package com.weldetra.android.video.dailymotion

import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.weldetra.android.video.videoeditor.PickVideoActivity
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.exoplayer2.extractor.FlacStreamMetadata
import com.google.android.gms.common.util.BiConsumer
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.appcheck.interop.InternalAppCheckTokenProvider
import com.google.firebase.auth.internal.InternalAuthProvider
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.Logger
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId
import com.google.firebase.database.android.AndroidAppCheckTokenProvider
import com.google.firebase.database.android.AndroidAuthTokenProvider
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.remoteconfig.internal.Personalization
import com.karumi.dexter.listener.DexterError
import com.karumi.dexter.listener.PermissionRequestErrorListener
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.launch

class DispatchingCallback(
  private val target: Any,
  private val kind: Int
) : SwipeRefreshLayout.OnRefreshListener,
    PermissionRequestErrorListener,
    SynchronizationGuard.CriticalSection<Any?>,
    Deferred.DeferredHandler<Any?>,
    Continuation<Any?, Any?>,
    BiConsumer<Any?, Any?>,
    SuccessContinuation<Any?, Any?> {

  override fun onRefresh() {
    // This listener works only when built with a DailyMotionListFragment target; the refresh runs
    // in the view model's coroutine scope, so it is cancelled when that view model is cleared.
    val fragment = target as DailyMotionListFragment
    fragment.viewModel.viewModelScope.launch {
      fragment.refresh()
    }
  }

  override fun onError(error: DexterError) {
    val activity = target as PickVideoActivity
    // The toast uses the application context because the activity finishes right after it is
    // shown.
    Toast.makeText(activity.applicationContext, "Error occurred! ", Toast.LENGTH_SHORT).show()
    activity.finish()
  }

  /**
   * kind 3 and 2 pick their stores; any other kind has the initializer schedule every active
   * context with attempt number 1 and returns null.
   */
  override fun execute(): Any? {
    return when (kind) {
      3 -> (target as ClientHealthMetricsStore).c()
      2 -> (target as EventStore).cleanUp()
      else -> {
        val initializer = target as WorkInitializer
        initializer.ensureContextsScheduled()
        null
      }
    }
  }

  /**
   * The seek target of a FLAC stream: the sample number at the time (BinarySearchSeeker's
   * timestamp converter, an interface only its own package may implement).
   */
  fun timeUsToTargetTime(timeUs: Long): Long {
    return (target as FlacStreamMetadata).getSampleNumber(timeUs)
  }

  /**
   * Kind 6 fills the Crashlytics native component proxy, kind 9 the App Check token provider, and
   * any other kind the auth token provider; each stores the value of provider.get() through the
   * target's b, and a value of the wrong type throws at its cast.
   */
  override fun handle(provider: Provider<Any?>) {
    when (kind) {
      6 -> {
        val proxy = target as CrashlyticsNativeComponentDeferredProxy
        Logger.a.a(3)
        proxy.b.set(provider.get() as CrashlyticsNativeComponent)
      }
      9 ->
        (target as AndroidAppCheckTokenProvider).b.set(provider.get() as InternalAppCheckTokenProvider)
      else -> {
        (target as AndroidAuthTokenProvider).b.set(provider.get() as InternalAuthProvider)
      }
    }
  }

  /**
   * Reports a personalization choice for one config key, returning silently when there is no
   * connector, when either JSON object read from the container is empty, when the key has no
   * metadata object, or when that object has no choiceId.
   */
  override fun accept(key: Any, value: Any) {
    val personalization = target as Personalization
    val armKey = key as String
    val container = value as ConfigContainer
    val connector = personalization.a.get() ?: return
    val metadata = container.e
    if (metadata.length() < 1) return
    val configs = container.b
    if (configs.length() < 1) return
    val armMetadata = metadata.optJSONObject(armKey) ?: return
    val choiceId = armMetadata.optString("choiceId")
    if (choiceId.isEmpty()) return
    // Each choice is reported only once per key
    synchronized(personalization.b) {
      // The check and the write share one lock, so two threads holding the same choice cannot both
      // get past it; for example, a second call for key X with the same choiceId returns here and
      // logs nothing.
      if (choiceId == personalization.b[armKey]) {
        return
      }
      personalization.b[armKey] = choiceId
    }
    val bundle = Bundle()
    bundle.putString("arm_key", armKey)
    bundle.putString("arm_value", configs.optString(armKey))
    bundle.putString("personalization_id", armMetadata.optString("personalizationId"))
    // arm_index is -1 when the metadata has no armIndex.
    bundle.putInt("arm_index", armMetadata.optInt("armIndex", -1))
    bundle.putString("group", armMetadata.optString("group"))
    // Each new choice sends two events: first the assignment with its details, then _fpc carrying
    // only the choice id.
    connector.logEvent("fp", "personalization_assignment", bundle)
    val choiceBundle = Bundle()
    choiceBundle.putString("_fpid", choiceId)
    connector.logEvent("fp", "_fpc", choiceBundle)
  }

  /**
   * Ignores the result and completes at once with the target fetch response, so the chained task
   * yields that response.
   */
  override fun then(result: Any?): Task<Any?> {
    return Tasks.forResult<Any?>(target as ConfigFetchHandler.FetchResponse)
  }

  /**
   * Kind 7 handles a report send task: on success it tries to delete the report's file, logs when
   * the delete fails, and returns true; on failure it logs the task's exception and returns false.
   * Any other kind counts down the target latch and returns null, whatever the task's outcome.
   */
  override fun then(task: Task<Any?>): Any? {
    return when (kind) {
      7 -> {
        if (task.isSuccessful) {
          val report = task.result as CrashlyticsReportWithSessionId
          val logger = Logger.a
          report.d()
          logger.a(3)
          val file = report.c()
          if (file.delete()) {
            file.path
            logger.a(3)
          } else {
            logger.c("Crashlytics could not delete report file: " + file.path, null)
          }
          true
        } else {
          Logger.a.c("Crashlytics report could not be enqueued to DataTransport", task.exception)
          false
        }
      }
      else -> {
        (target as CountDownLatch).countDown()
        null
      }
    }
  }
}
