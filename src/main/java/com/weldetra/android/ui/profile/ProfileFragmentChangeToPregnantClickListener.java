/*
 * Debounced click handler whose action depends on the stored purpose value read from the
 * fragment's userPrefs, so the fragment's views must already be set up. The click is logged
 * whichever branch runs.
 */
package com.weldetra.android.ui.profile;

import androidx.appcompat.app.AlertDialog;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.weldetra.android.ui.pregnant.CongratsPregnantDialogFragment;
import com.weldetra.log.Blaster;

final class ProfileFragmentChangeToPregnantClickListener extends DebouncingOnClickListener {
  final ProfileFragment fragment;

  ProfileFragmentChangeToPregnantClickListener(ProfileFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void doClick(View view) {
    // Value 2 does nothing. Value 3 asks for confirmation first, and the positive button hands off
    // to the confirm listener. Every other value shows the congratulations dialog directly.
    switch (this.fragment.userPrefs.getInt("appPurPose",
        0)) {
      case 2:
        break;
      case 3: {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.fragment.activity);
        builder.setMessage(2131297063);
        builder.setPositiveButton(2131297070, new ProfileFragmentChangeToPregnantConfirmClickListener(this.fragment));
        // A null listener on the negative button just dismisses the dialog.
        builder.setNegativeButton(2131297068, null);
        builder.create().show();
        break;
      }
      default:
        CongratsPregnantDialogFragment.show(this.fragment.getFragmentManager());
        break;
    }
    Blaster.logEventWithParams("android btn clicked - me status pregnant", null);
  }
}
