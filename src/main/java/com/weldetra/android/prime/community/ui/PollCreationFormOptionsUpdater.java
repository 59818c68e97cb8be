/*
 * Runnable posted by PollCreationForm.setOptions that makes the form show the given answers. It
 * adds rows until there are at least as many rows as options, writes each option into its row,
 * clears any extra rows and binds every row again for the final count.
 */
package com.weldetra.android.prime.community.ui;

import com.google.common.base.Preconditions;

class PollCreationFormOptionsUpdater implements Runnable {
  final PollCreationForm form;
  final String[] options;

  PollCreationFormOptionsUpdater(PollCreationForm form, String[] options) {
    this.form = form;
    this.options = options;
  }

  @Override
  public void run() {
    // More than five options would exceed the form's row limit and fail this check.
    Preconditions.checkState(options.length <= 5);
    int currentChildCount = form.getChildCount();
    // diff is negative when there are fewer options than rows, and then no row is added or
    // removed: 2 options on 3 rows leave the third row blank.
    int diff = options.length - currentChildCount;
    for (int i = 0; i < diff; i++) {
      form.addOptionRow();
    }
    int count = form.getChildCount();
    for (int i = 0; i < count; i++) {
      PollCreationForm.ViewHolder viewHolder =
          (PollCreationForm.ViewHolder) form.getChildAt(i).getTag();
      viewHolder.editText.setText(i < options.length ? options[i] : "");
      viewHolder.bind(i, count);
    }
  }
}
