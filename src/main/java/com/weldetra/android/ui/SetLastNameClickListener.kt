package com.weldetra.android.ui

import android.content.Intent
import android.view.View

import butterknife.internal.DebouncingOnClickListener

import com.weldetra.android.ui.profile.ProfileEditor

/**
 * Opens the profile editor, where the last name is changed; settings shows the stored values again
 * when it resumes.
 */
class SetLastNameClickListener(private val activity: SettingsActivity) : DebouncingOnClickListener() {
  override fun doClick(v: View) {
    activity.startActivityForResult(Intent(activity, ProfileEditor::class.java),
      SettingsActivity.REQUEST_CODE)
  }
}
