/*
 * Vertical form of editable poll answer rows that starts with three rows. Each row view carries a
 * ViewHolder as its tag. The add and remove listeners change the row set and then call
 * updateRowHints, so each row's hint and buttons match its position and the row count. setOptions
 * posts a PollCreationFormOptionsUpdater that fills the rows later, and getOptions collects the
 * non-blank trimmed answers. Each text edit reaches the optional OnDataChangeListener through
 * PollCreationFormTextWatcher.
 */
package com.weldetra.android.prime.community.ui;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.weldetra.android.prime.R;
import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.List;

public class PollCreationForm extends LinearLayout {

  /**
   * Optional; null means no one is told about edits.
   */
  PollCreationForm.OnDataChangeListener dataChangeListener;

  public PollCreationForm(Context context, AttributeSet attrs) {
    super(context, attrs);

    setOrientation(VERTICAL);
    // add default options
    for (int i = 0; i < 3; i++) {
      addOptionRow();
    }
    // Hints and buttons depend on the final row count, so they are bound only once all three rows
    // exist.
    updateRowHints();
  }

  public void setOnDataChangeListener(PollCreationForm.OnDataChangeListener dataChangeListener) {
    this.dataChangeListener = dataChangeListener;
  }

  final void addOptionRow() {
    LayoutInflater layoutInflater = LayoutInflater.from(getContext());
    // The form is passed as parent only to get layout params; the row is attached by the addView
    // below.
    View v = layoutInflater.inflate(R.layout.community_vote_editor_item, this, false);
    // The tag is the only link from a row view to its holder, and updateRowHints, getOptions and
    // the options updater all cast getTag back to it.
    v.setTag(new PollCreationForm.ViewHolder(this, v));
    addView(v);
  }

  /**
   * Must run after every add or remove, because each row's hint and buttons depend on its index
   * and the total count.
   */
  final void updateRowHints() {
    int count = getChildCount();
    for (int i = 0; i < count; i++) {
      PollCreationForm.ViewHolder viewHolder =
          (PollCreationForm.ViewHolder) getChildAt(i).getTag();
      viewHolder.bind(i, count);
    }
  }

  public void setOptions(String[] options) {
    if (options == null || options.length == 0) return;
    // Posted, so it runs later on the UI thread; null or empty input leaves the rows untouched.
    post(new PollCreationFormOptionsUpdater(this, options));
  }

  /**
   * Blank rows are dropped, so the result can be shorter than the row count: rows "a", "  " and
   * "b" give [a, b].
   */
  public String[] getOptions() {
    List<String> strings = new ArrayList<>();
    for (int i = 0; i < getChildCount(); i++) {
      PollCreationForm.ViewHolder viewHolder =
          (PollCreationForm.ViewHolder) getChildAt(i).getTag();
      String str = viewHolder.editText.getText().toString().trim();
      if (!TextUtils.isEmpty(str)) {
        strings.add(str);
      }
    }
    return strings.toArray(new String[strings.size()]);
  }

  interface OnDataChangeListener {
    void onDataChanged();
  }

  static class ViewHolder {
    final View rootView;
    final EditText editText;
    final View addButton;
    final View removeButton;
    final PollCreationForm form;

    ViewHolder(PollCreationForm form, View v) {
      this.form = form;
      rootView = v;
      editText = (EditText) v.findViewById(R.id.text);
      addButton = v.findViewById(R.id.add_button);
      removeButton = v.findViewById(R.id.remove_button);
      addButton.setOnClickListener(new PollCreationFormAddClickListener(this, form));
      removeButton.setOnClickListener(new PollCreationFormRemoveClickListener(this, form));
      editText.addTextChangedListener(new PollCreationFormTextWatcher(this, form));
    }

    final void bind(int pos, int count) {
      Resources res = form.getResources();
      String[] hints = res.getStringArray(R.array.poll_answer_hint);
      // pos must index into the hint array, so the resource needs at least five hints to cover the
      // largest form.
      Preconditions.checkState(hints.length > pos && pos >= 0);
      editText.setHint(hints[pos]);
      // With 4 rows, row 3 shows add, row 2 shows remove, and rows 0 and 1 show neither. With 5
      // rows the last row shows remove instead of add, and with 3 no row shows remove, so the
      // buttons keep the form between 3 and 5 rows.
      if (pos == count - 1 && count != 5) {
        addButton.setVisibility(View.VISIBLE);
        removeButton.setVisibility(View.GONE);
      } else {
        addButton.setVisibility(View.GONE);
        removeButton.setVisibility(pos < 2 ? View.GONE : View.VISIBLE);
      }
    }
  }
}
