/*
 * Text watcher on one option field that caps its text at 50 characters and notifies the form's
 * data-change listener after each change.
 */
package com.weldetra.android.prime.community.ui.customizeview;

import android.text.Editable;
import android.text.TextWatcher;

class PollCreationFormViewHolderOptionTextWatcher implements TextWatcher {
  final PollCreationForm$ViewHolder holder;
  final PollCreationForm form;

  PollCreationFormViewHolderOptionTextWatcher(PollCreationForm$ViewHolder holder, PollCreationForm form) {
    this.holder = holder;
    this.form = form;
  }

  @Override
  public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence sequence, int start, int before, int count) {
  }

  @Override
  public void afterTextChanged(Editable editable) {
    if (editable.length() > 50) {
      // Example: pasting 60 characters keeps the first 50 and puts the cursor at the end. This
      // setText re-enters the watcher, so the listener runs twice for that edit.
      this.holder.editText.setText(editable.subSequence(0, 50));
      this.holder.editText.setSelection(50);
    }

    if (this.holder.form.dataChangeListener != null) {
      this.holder.form.dataChangeListener.onDataChanged();
    }
  }
}
