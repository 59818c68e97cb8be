/*
 * Remove-button handler: it drops its own row from the form, then rebinds the remaining rows'
 * hints and buttons.
 */
package com.weldetra.android.prime.community.ui.customizeview;

import android.view.View;

class PollCreationFormViewHolderRemoveClickListener implements View.OnClickListener {
  final PollCreationForm$ViewHolder holder;
  final PollCreationForm form;

  PollCreationFormViewHolderRemoveClickListener(PollCreationForm$ViewHolder holder, PollCreationForm form) {
    this.holder = holder;
    this.form = form;
  }

  @Override
  public void onClick(View view) {
    this.holder.form.removeView(this.holder.view);
    this.holder.form.refreshIndices();
  }
}
