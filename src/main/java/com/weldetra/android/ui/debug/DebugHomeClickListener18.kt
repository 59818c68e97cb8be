package com.weldetra.android.ui.debug

import android.view.View

import butterknife.internal.DebouncingOnClickListener

import com.evernote.android.job.JobRequest

/**
 * Builds a JobRequest with the tag "glow.SyncJob.now", passing 1L to the builder before it is
 * finished off.
 */
class DebugHomeClickListener18(private val debugHomeActivity: DebugHomeActivity) : DebouncingOnClickListener() {
    override fun doClick(view: View) {
      JobRequest.Builder("glow.SyncJob.now")
          .b(1L)
          .a()
          .g()
    }
  }
