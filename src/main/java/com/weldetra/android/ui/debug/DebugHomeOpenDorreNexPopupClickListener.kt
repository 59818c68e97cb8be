/*
 * Each click sends an explicit intent with no extras from the DebugHomeActivity given at
 * construction, so DorreNexPopup gets no data from this screen.
 */
package com.weldetra.android.ui.debug

import android.content.Intent
import android.view.View

import butterknife.internal.DebouncingOnClickListener

import com.weldetra.android.ui.dorrenex.DorreNexPopup

/**
 * Starts DorreNexPopup as an activity.
 */
class DebugHomeOpenDorreNexPopupClickListener(private val debugHomeActivity: DebugHomeActivity) : DebouncingOnClickListener() {
    override fun doClick(view: View) {
      debugHomeActivity.startActivity(Intent(debugHomeActivity, DorreNexPopup::class.java))
    }
  }
