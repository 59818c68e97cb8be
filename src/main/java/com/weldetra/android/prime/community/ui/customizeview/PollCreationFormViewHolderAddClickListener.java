/*
 * Add-button handler: it appends a row, then rebinds every row so the former last row hides its
 * add button.
 */
package com.weldetra.android.prime.community.ui.customizeview;

import android.view.View;

class PollCreationFormViewHolderAddClickListener implements View.OnClickListener {
  final PollCreationForm$ViewHolder holder;
  final PollCreationForm form;

  PollCreationFormViewHolderAddClickListener(PollCreationForm$ViewHolder holder, PollCreationForm form) {
    this.holder = holder;
    this.form = form;
  }

  @Override
  public void onClick(View view) {
    this.holder.form.addOptionView();
    this.holder.form.refreshIndices();
  }
}
