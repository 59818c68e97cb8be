/*
 * Wraps a Material dialog builder around one inflated common layout, so callers fill a title,
 * message and custom content through view fields bound by ButterKnife, and add buttons on the
 * wrapped builder. The constructor must finish before any setter runs, since the setters write to
 * views that only the injection step assigns.
 */
package com.weldetra.android.ui.common;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldetra.android.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class AlertDialogBuilder {
  public final MaterialAlertDialogBuilder dialogBuilder;

  // Views
  public TextView titleView;
  public TextView descriptionView;
  public ViewGroup contentContainer;
  public View customView;

  public View placeholderView;
  public ViewGroup dialogView;



  public AlertDialogBuilder(Context context) {
    this.dialogBuilder = new MaterialAlertDialogBuilder(context, 0);
    dialogView = (ViewGroup) View.inflate(context, R.layout.common_alert_dialog, null);
    dialogBuilder.setView(dialogView);
    // Injection must follow inflation: it fills titleView, descriptionView and contentContainer
    // from dialogView.
    ButterKnife.inject(this, dialogView);
  }

  public void setTitle(int titleRes) {
    titleView.setText(titleRes);
  }

  public void setMessage(int messageRes) {
    descriptionView.setText(messageRes);
  }

  /**
   * Puts the view below the title and description; a builder holds one custom view.
   */
  public void setView(View view) {
    customView = view;
    contentContainer.addView(view);
  }

  public void addCancelButton() {
    // With a null listener the cancel button only dismisses the dialog.
    dialogBuilder.setNegativeButton(R.string.normal_cancel, null);
  }

  public void setOnConfirmListener(DialogInterface.OnClickListener listener) {
    dialogBuilder.setPositiveButton(R.string.normal_ok, listener);
  }


}
