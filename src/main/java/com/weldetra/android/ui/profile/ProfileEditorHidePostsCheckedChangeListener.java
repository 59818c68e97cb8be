/*
 * Logs an analytics event each time the hide-posts switch flips. Nothing is saved here and nothing
 * is passed on to ProfileEditor.
 */
package com.weldetra.android.ui.profile;

import android.widget.CompoundButton;

import com.weldetra.android.log.Logging;

/**
 * Logs each hide posts toggle; it does not save the setting.
 */
class ProfileEditorHidePostsCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
  /**
   * The editor argument is accepted but never stored.
   */
  ProfileEditorHidePostsCheckedChangeListener(ProfileEditor profileEditor) {
  }

  @Override
  public void onCheckedChanged(final CompoundButton compoundButton, final boolean isChecked) {
    // The event data carries "switch_on" set to "1" or "0".
    Logging.logEventWithData("android button clicked - profile hide posts",
        new ProfileEditorHidePostsEventData(this, isChecked)
    );
  }
}
