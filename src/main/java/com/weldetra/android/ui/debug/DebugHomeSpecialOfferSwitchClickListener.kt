/*
 * Saves the activity's special-offer switch state to local prefs, as
 * DebugHomeActivity.onSpecilaOfferSet does, under the key the activity holds as a constant.
 */
package com.weldetra.android.ui.debug

import android.view.View

import butterknife.internal.DebouncingOnClickListener

class DebugHomeSpecialOfferSwitchClickListener(private val debugHomeActivity: DebugHomeActivity) : DebouncingOnClickListener() {
    override fun doClick(itemView: View) {
      debugHomeActivity.localUserPrefs
          .putBoolean("debug_special_offer_switch", debugHomeActivity.speicalOfferSwitch!!.isChecked)
    }
  }
