/*
 * Posted by setOptions: it adds rows until there is one per option, writes each option into its
 * row, blanks any extra rows, and rebinds every row's position.
 */
package com.weldetra.android.prime.community.ui.customizeview;

import com.google.common.base.Preconditions;

class PollCreationFormSetOptionsRunnable implements Runnable {
  final PollCreationForm form;
  final String[] options;

  PollCreationFormSetOptionsRunnable(PollCreationForm form, String[] options) {
    this.form = form;
    this.options = options; }

  @Override
  public void run() {
    // Preconditions.checkState fails on more than 5 options.
    Preconditions.checkState((options.length <= 5));
    int n = form.getChildCount();
    // Rows are only added here; with 3 rows and 5 options, 2 are added, and with 2 options the
    // third row is set to "".
    for (int i = 0; i < options.length - n; i++) {
      form.addOptionView();
    }
    n = form.getChildCount();
    for (int i = 0; i < n; i++) {
      PollCreationForm$ViewHolder holder = (PollCreationForm$ViewHolder) form.getChildAt(i).getTag();
      // setText fires the row's text watcher, so the data-change listener is notified once per
      // row.
      holder.editText.setText(i < options.length ? options[i] : "");
      holder.bindPosition(i, n);
    }
  }
}
