/*
 * Click handler for a row's remove button: it detaches that row from the form and binds the
 * remaining rows again, so the indexes, hints and buttons shift to close the gap.
 */
package com.weldetra.android.prime.community.ui;

import android.view.View;

class PollCreationFormRemoveClickListener implements View.OnClickListener {
  final PollCreationForm.ViewHolder holder;
  final PollCreationForm form;

  PollCreationFormRemoveClickListener(PollCreationForm.ViewHolder holder, PollCreationForm form) {
    this.holder = holder;
    this.form = form;
  }

  @Override
  public void onClick(View v) {
    holder.form.removeView(holder.rootView);
    holder.form.updateRowHints();
  }
}
