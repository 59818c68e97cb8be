/*
 * Saves the activity's new-user switch state under is_new_user, the same key and value that
 * DebugHomeActivity.onSetNewUser writes.
 */
package com.weldetra.android.ui.debug

import android.view.View

import butterknife.internal.DebouncingOnClickListener

class DebugHomeNewUserSwitchClickListener(private val debugHomeActivity: DebugHomeActivity) : DebouncingOnClickListener() {
    override fun doClick(itemView: View) {
      debugHomeActivity.wholeLifePrefs.putBoolean("is_new_user", debugHomeActivity.newUserSwitch!!.isChecked)
    }
  }
