/*
 * Every click that passes DebouncingOnClickListener's debounce builds an explicit intent for
 * MFACheckActivity and starts it from the DebugHomeActivity given to the constructor.
 */
package com.weldetra.android.ui.debug

import android.content.Intent
import android.view.View

import butterknife.internal.DebouncingOnClickListener

import com.weldetra.android.prime.mfa.ui.MFACheckActivity

/**
 * Opens the MFA check screen directly, with no extras.
 */
class DebugHomeOpenMFACheckClickListener(private val debugHomeActivity: DebugHomeActivity) : DebouncingOnClickListener() {
    override fun doClick(t: View) {
      debugHomeActivity.startActivity(Intent(debugHomeActivity, MFACheckActivity::class.java))
    }
  }
