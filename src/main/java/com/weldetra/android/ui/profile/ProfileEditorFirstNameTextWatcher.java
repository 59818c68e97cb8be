/*
 * Forwards every completed edit of the first-name text to ProfileEditor.onFirstNameChanged. The
 * before-change and during-change callbacks are left empty.
 */
package com.weldetra.android.ui.profile;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Text watcher that caps the first name field after each edit.
 */
final class ProfileEditorFirstNameTextWatcher implements TextWatcher {
  final ProfileEditor profileEditor;

  ProfileEditorFirstNameTextWatcher(ProfileEditor profileEditor) {
    this.profileEditor = profileEditor;
  }

  @Override public final void onTextChanged(CharSequence text, int start, int before, int count) {
  }

  @Override public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
  }

  /**
   * This runs after the Editable already holds the new text.
   */
  @Override public final void afterTextChanged(Editable editable) {
    profileEditor.onFirstNameChanged();
  }
}
