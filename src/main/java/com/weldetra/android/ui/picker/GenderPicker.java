/*
 * Gender picker that saves nothing by itself. Choosing a row opens a WarningDialog that carries
 * the row index, and only that dialog's confirm button passes the index to DialogChoiceListener.
 * The warning fragment gets its UserService through Dagger injection when it is attached.
 */
package com.weldetra.android.ui.picker;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.weldetra.android.R;
import com.weldetra.android.rest.UserService;
import com.weldetra.android.trion.base.BaseDialogFragment;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.common.base.Preconditions;

import javax.inject.Inject;

import dagger.android.support.AndroidSupportInjection;

import app.gender.DialogChoiceListener;

public class GenderPicker extends ListPickerFragment {
  @Override public final CharSequence[] getItems() {
    return getResources().getStringArray(R.array.genders);
  }

  @Override public final void onItemSelected(int index) {
    // The index travels in the fragment arguments, so it is still there if the dialog is
    // recreated.
    WarningDialog warningDialog = new WarningDialog();
    Bundle args = new Bundle();
    args.putInt("which", index);
    warningDialog.setArguments(args);
    warningDialog.show(getFragmentManager(), "WarningDialog");
  }

  @Override public final int getTitleResId() {
    return R.string.setting_gender;
  }

  public static class WarningDialog extends BaseDialogFragment {
    @Inject public UserService userService;

    @Override public final Dialog onCreateDialog(Bundle savedInstanceState) {
      Bundle args = getArguments();
      // Defaults to BUTTON_POSITIVE (-1) when the key is absent, and the check then throws, so
      // this dialog cannot be built without an index from onItemSelected.
      int which = args.getInt("which", DialogInterface.BUTTON_POSITIVE);
      Preconditions.checkArgument(which != DialogInterface.BUTTON_POSITIVE);

      return new MaterialAlertDialogBuilder(getActivity())
          .setTitle(R.string.switch_gender_warning_title)
          .setMessage(R.string.switch_gender_warning)
          .setPositiveButton(
              R.string.switch_gender_warning_confirm,
              new DialogChoiceListener(this, which, 0)
          )
          .setNegativeButton(R.string.cancel, null)
          .create();
    }

    @Override public final void onAttach(Context context) {
      // Injection runs before super.onAttach, so userService is set before any later lifecycle
      // step.
      AndroidSupportInjection.inject(this);
      super.onAttach(context);
    }
  }
}
