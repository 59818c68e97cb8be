/*
 * Base for single-choice list dialogs. Subclasses supply the title and items, and the dialog lists
 * them with this fragment as the click handler. A click first runs the subclass's onItemSelected,
 * then an optional extra clickListener with the same index.
 */
package com.weldetra.android.ui.picker;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public abstract class ListPickerFragment extends BasePickerFragment
    implements DialogInterface.OnClickListener {

  /**
   * Optional; when it is null, only onItemSelected runs.
   */
  public DialogInterface.OnClickListener clickListener;

  public abstract void onItemSelected(int index);

  @Override public final void onClick(DialogInterface dialog, int which) {
    onItemSelected(which);
    DialogInterface.OnClickListener clickListener = this.clickListener;
    if (clickListener != null) {
      clickListener.onClick(dialog, which);
    }
  }

  @Override public final Dialog onCreateDialog(Bundle savedInstanceState) {
    // Called for the attached-activity check in BasePickerFragment; the dialog it returns is
    // discarded.
    super.onCreateDialog(savedInstanceState);
    return new MaterialAlertDialogBuilder(getActivity())
        .setTitle(getTitleResId())
        .setItems(getItems(), this)
        .create();
  }

  public abstract CharSequence[] getItems();

  public abstract int getTitleResId();
}
