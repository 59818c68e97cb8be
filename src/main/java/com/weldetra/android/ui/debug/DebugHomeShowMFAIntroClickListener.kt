/*
 * Shows a new MFAIntroDialog through the activity's support fragment manager under the tag
 * MFAIntro.
 */
package com.weldetra.android.ui.debug

import android.view.View

import butterknife.internal.DebouncingOnClickListener

import com.weldetra.android.prime.mfa.ui.MFAIntroDialog

class DebugHomeShowMFAIntroClickListener(private val debugHomeActivity: DebugHomeActivity) : DebouncingOnClickListener() {
    override fun doClick(t: View) {
      MFAIntroDialog().show(debugHomeActivity.supportFragmentManager, "MFAIntro")
    }
  }
