/*
 * Base for the picker dialogs. It checks that an activity is attached when the dialog is built,
 * dismisses itself whenever the fragment pauses, and lazily loads and caches the UserPrefs
 * instance that subclasses read and write.
 */
package com.weldetra.android.ui.picker;

import android.app.Dialog;
import android.os.Bundle;

import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.trion.base.BaseDialogFragment;

import java.util.Objects;

class BasePickerFragment extends BaseDialogFragment {
  public UserPrefs userPrefs;

  @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = super.onCreateDialog(savedInstanceState);
    // Throws NullPointerException when the fragment has no activity, so no subclass dialog is
    // built while detached.
    Objects.requireNonNull(getActivity());
    return dialog;
  }

  @Override public final void onPause() {
    super.onPause();
    // close the picker whenever the fragment is paused
    dismissAllowingStateLoss();
  }

  final UserPrefs getUserPrefs() {
    // Loaded once from the activity, then reused by every later call.
    if (userPrefs == null) {
      userPrefs = UserPrefs.Companion.getInstance(getActivity());
    }
    return userPrefs;
  }

  public BasePickerFragment() {}
}
