/*
 * Reacts to the terms-of-service checkbox: unchecking it shows a short reminder toast, and any
 * change refreshes the fragment's options menu. Both modes run the same steps.
 */
package com.weldetra.android.ui.signup;

import android.widget.CompoundButton;
import android.widget.Toast;

import com.weldetra.android.R;
import com.weldetra.android.trion.data.SimpleDate;

public final class TosCheckedListener implements CompoundButton.OnCheckedChangeListener {
  public final int mode;
  public final UserInformationFragment fragment;

  public TosCheckedListener(UserInformationFragment fragment, int mode) {
    this.mode = mode;
    this.fragment = fragment;
  }

  @Override public final void onCheckedChanged(CompoundButton p1, boolean p2) {
    switch (this.mode) {
      case 0: {
        SimpleDate defaultBirthday = UserInformationFragment.defaultBirthday;

        // The toast appears only on unchecking; checking the box just refreshes the menu.
        if (!p2) {
          this.fragment.showMessageRes(R.string.sign_up_tos_not_accept,
              Toast.LENGTH_SHORT);
        }
        // Refreshing the menu on each change lets the menu reflect the new checkbox state.
        this.fragment.refreshOptionsMenu();
        break;
      }

      default: {
        SimpleDate defaultBirthday = UserInformationFragment.defaultBirthday;

        if (!p2) {
          this.fragment.showMessageRes(R.string.sign_up_tos_not_accept,
              Toast.LENGTH_SHORT);
        }
        this.fragment.refreshOptionsMenu();
      }
    }
  }
}
