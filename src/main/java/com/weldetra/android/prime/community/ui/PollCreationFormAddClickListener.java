/*
 * Click handler for a row's add button: it appends an empty row to the form and then binds every
 * row again, so hints and buttons match the new count.
 */
package com.weldetra.android.prime.community.ui;

import android.view.View;

class PollCreationFormAddClickListener implements View.OnClickListener {
  final PollCreationForm.ViewHolder holder;
  final PollCreationForm form;


  PollCreationFormAddClickListener(PollCreationForm.ViewHolder holder, PollCreationForm form) {
    this.holder = holder;
    this.form = form;
  }

  @Override
  public void onClick(View v) {
    holder.form.addOptionRow();
    holder.form.updateRowHints();
  }
}
