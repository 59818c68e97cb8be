/*
 * Each click starts EditBabyDueDateActivity from the DebugHomeActivity given at construction,
 * using an explicit intent with no extras, so that screen receives no data.
 */
package com.weldetra.android.ui.debug

import android.content.Intent
import android.view.View

import butterknife.internal.DebouncingOnClickListener

import com.weldetra.android.ui.pregnant.EditBabyDueDateActivity

/**
 * Opens the screen for editing the baby due date.
 */
class DebugHomeEditDueDateClickListener(private val debugHomeActivity: DebugHomeActivity) : DebouncingOnClickListener() {
    override fun doClick(view: View) {
      debugHomeActivity
          .startActivity(Intent(debugHomeActivity, EditBabyDueDateActivity::class.java))
    }
  }
