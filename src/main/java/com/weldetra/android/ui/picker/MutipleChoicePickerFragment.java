/*
 * Base for multi-choice dialogs. Subclasses give the title, the items and the initial checked
 * state, and a positive button hands this fragment to DialogClickListener. Toggles made in the
 * dialog are recorded in checkedItems, one flag per item.
 */
package com.weldetra.android.ui.picker;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;


import com.weldetra.android.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.dialog.listener2.DialogClickListener;

public abstract class MutipleChoicePickerFragment extends BasePickerFragment
    implements DialogInterface.OnMultiChoiceClickListener {
  public abstract boolean[] getInitialCheckedItems();

  public abstract void setItemChecked(int which, boolean isChecked);

  /**
   * Null until onCreateDialog runs; indexed like getItems.
   */
  public boolean[] checkedItems;

  @Override public final Dialog onCreateDialog(Bundle savedInstanceState) {
    super.onCreateDialog(savedInstanceState);
    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(getActivity());
    builder.setTitle(getTitleResId());
    CharSequence[] items = getItems();
    boolean[] initialCheckedItems = getInitialCheckedItems();
    builder.setMultiChoiceItems(items, initialCheckedItems, this);

    // Fetched again rather than reusing initialCheckedItems, so this field and the dialog hold
    // separate arrays when the subclass returns a new array on each call, as DiagnosedCausesPicker
    // does.
    checkedItems = getInitialCheckedItems();

    return builder.setPositiveButton(R.string.set_value, new DialogClickListener(this, 10))
        .create();
  }

  @Override public final void onClick(DialogInterface dialog, int which, boolean isChecked) {
    // Throws ArrayIndexOutOfBoundsException if which is past the length that
    // getInitialCheckedItems returned.
    checkedItems[which] = isChecked;
  }

  public abstract CharSequence[] getItems();

  public abstract int getTitleResId();
}
