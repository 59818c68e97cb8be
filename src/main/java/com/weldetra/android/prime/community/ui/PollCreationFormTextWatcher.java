/*
 * TextWatcher attached to each poll answer field. After every edit it cuts the text to 50
 * characters, then notifies the form's data change listener if one is set.
 */
package com.weldetra.android.prime.community.ui;

import android.text.Editable;
import android.text.TextWatcher;

class PollCreationFormTextWatcher implements TextWatcher {
  final PollCreationForm.ViewHolder holder;
  final PollCreationForm form;

  PollCreationFormTextWatcher(PollCreationForm.ViewHolder holder, PollCreationForm form) {
    this.holder = holder;
    this.form = form;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  @Override
  public void afterTextChanged(Editable s) {
    // cut the option text down to 50 characters
    if (s.length() > 50) {
      // setText inside afterTextChanged runs this watcher again on the 50-character text, which
      // passes the check, so the listener is notified in both passes. The cursor is then moved to
      // the end.
      holder.editText.setText(s.subSequence(0, 50));
      holder.editText.setSelection(50);
    }
    if (holder.form.dataChangeListener != null) {
      holder.form.dataChangeListener.onDataChanged();
    }
  }
}
