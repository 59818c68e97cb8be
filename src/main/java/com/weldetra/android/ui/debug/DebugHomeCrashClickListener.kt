/*
 * Crashes the app on purpose: each click throws an uncaught NullPointerException straight from the
 * click handler.
 */
package com.weldetra.android.ui.debug

import android.view.View

import butterknife.internal.DebouncingOnClickListener

class DebugHomeCrashClickListener(private val debugHomeActivity: DebugHomeActivity) : DebouncingOnClickListener() {
    override fun doClick(view: View) {
      // crash from debug mode
      throw NullPointerException()
    }
  }
