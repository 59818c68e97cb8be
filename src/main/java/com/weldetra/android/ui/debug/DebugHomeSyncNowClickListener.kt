package com.weldetra.android.ui.debug

import android.view.View

import butterknife.internal.DebouncingOnClickListener

import com.evernote.android.job.JobRequest

/**
 * Builds a JobRequest with the tag "glow.SyncJob.now", set to run exactly 1 ms from now, and
 * schedules it.
 */
class DebugHomeSyncNowClickListener(private val debugHomeActivity: DebugHomeActivity) : DebouncingOnClickListener() {
    override fun doClick(view: View) {
      JobRequest.Builder("glow.SyncJob.now")
          .setExact(1L)
          .build()
          .schedule()
    }
  }
