/*
 * Each click builds an explicit intent for AdsDebugActivity with no extras or flags and starts it
 * from the stored DebugHomeActivity, in the same task.
 */
package com.weldetra.android.ui.debug

import android.content.Intent
import android.view.View

import butterknife.internal.DebouncingOnClickListener

import com.weldetra.android.ads.debug.AdsDebugActivity

/**
 * Opens the ads debug screen.
 */
class DebugHomeOpenAdsDebugClickListener(private val debugHomeActivity: DebugHomeActivity) : DebouncingOnClickListener() {
    override fun doClick(view: View) {
      val intent = Intent(debugHomeActivity, AdsDebugActivity::class.java)
      debugHomeActivity.startActivity(intent)
    }
  }
