/*
 * Debounced tap handler on the debug home screen that starts SamsungPremiumActivity, using the
 * debug activity as both the intent's context and the starter.
 */
package com.weldetra.android.ui.debug

import android.content.Intent
import android.view.View

import butterknife.internal.DebouncingOnClickListener

import com.weldetra.android.ui.SamsungPremiumActivity

/**
 * Opens the Samsung premium screen with no extras.
 */
class DebugHomeOpenSamsungPremiumClickListener(private val debugHomeActivity: DebugHomeActivity) : DebouncingOnClickListener() {
    /**
     * The debouncing base class calls doClick only while it is enabled, so a quick double tap
     * starts the screen once.
     */
    override fun doClick(view: View) {
      debugHomeActivity.startActivity(Intent(debugHomeActivity, SamsungPremiumActivity::class.java))
    }
  }
