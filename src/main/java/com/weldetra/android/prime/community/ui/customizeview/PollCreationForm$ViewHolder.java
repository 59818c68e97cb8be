/*
 * Holds one poll option row, with its text field and its add and remove buttons, and wires their
 * listeners once when built. bindPosition sets the hint for the row's index and chooses which
 * button to show from that index and the total row count.
 */
package com.weldetra.android.prime.community.ui.customizeview;

import android.view.View;
import android.widget.EditText;

import com.weldetra.android.prime.R;
import com.google.common.base.Preconditions;

class PollCreationForm$ViewHolder {
  final View view;
  final EditText editText;
  final View addButton;
  final View removeButton;
  final PollCreationForm form;

  PollCreationForm$ViewHolder(PollCreationForm form, View view) {
    this.form = form;
    this.view = view;
    editText = (EditText) view.findViewById(R.id.text);
    addButton = view.findViewById(R.id.add_button);
    removeButton = view.findViewById(R.id.remove_button);
    addButton.setOnClickListener(new PollCreationFormViewHolderAddClickListener(this, form));
    removeButton.setOnClickListener(new PollCreationFormViewHolderRemoveClickListener(this, form));
    editText.addTextChangedListener(new PollCreationFormViewHolderOptionTextWatcher(this, form));
  }

  final void bindPosition(int position, int count) {
    // The hint array must have an entry for each position; Preconditions.checkState fails otherwise.
    String[] optionHints = form.getResources().getStringArray(R.array.poll_answer_hint);
    Preconditions.checkState((optionHints.length > position) && (position >= 0));
    editText.setHint(optionHints[position]);

    // With 3 rows, rows 0 and 1 show no button and row 2 shows add. With 5 rows, the add button is
    // hidden everywhere, and rows 2 to 4 show remove, so rows 0 and 1 can never be removed.
    if ((position == count - 1) && (count != 5)) {
      addButton.setVisibility(View.VISIBLE);
      removeButton.setVisibility(View.GONE);
    } else {
      addButton.setVisibility(View.GONE);
      removeButton.setVisibility(position >= 2 ? View.VISIBLE : View.GONE);
    }
  }
}
