package com.weldetra.android.video.dailymotion

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard

/**
 * A transport-runtime critical section by its kind, run as DispatchingCallback runs it (kind 2
 * cleans up the event store held as target).
 */
class CriticalSectionTask(target: Any, kind: Int) : SynchronizationGuard.CriticalSection<Any?> {
  private val callback = DispatchingCallback(target, kind)

  override fun execute(): Any? = callback.execute()
}
