/*
 * Vertical list of poll option rows that starts with three rows. Each row's ViewHolder is stored
 * as its view tag, and every child must be added through addOptionView because refreshIndices and
 * getOptions cast each tag. The add and remove listeners change the rows and then call
 * refreshIndices.
 */
package com.weldetra.android.prime.community.ui.customizeview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.weldetra.android.prime.R;

import java.util.ArrayList;
import java.util.List;

public class PollCreationForm extends LinearLayout {
  PollCreationForm$OnDataChangeListener dataChangeListener;

  public PollCreationForm(Context context, AttributeSet attrs) {
    super(context, attrs);

    setOrientation(LinearLayout.VERTICAL);

    for (int i = 0; i < 3; i++) {
      addOptionView();
    }

    refreshIndices();
  }

  public void setOnDataChangeListener(PollCreationForm$OnDataChangeListener dataChangeListener) {
    this.dataChangeListener = dataChangeListener;
  }

  final void addOptionView() {
    View optionView = LayoutInflater.from(getContext()).inflate(R.layout.community_vote_editor_item, this, false);
    optionView.setTag(new PollCreationForm$ViewHolder(this, optionView));
    addView(optionView);
  }

  final void refreshIndices() {
    int n = getChildCount();
    for (int i = 0; i < n; i++) {
      ((PollCreationForm$ViewHolder) getChildAt(i).getTag()).bindPosition(i, n);
    }
  }

  /**
   * Null or empty input changes nothing, so the existing rows and their text stay.
   */
  public void setOptions(String[] options) {
    if (options == null || options.length == 0)
      return;

    // The fill runs later from the view's message queue, so a getOptions call made right after
    // this still reads the old text.
    post(new PollCreationFormSetOptionsRunnable(this, options));
  }

  /**
   * Example: rows "  Yes ", "" and "No" give ["Yes", "No"], so returned indices need not match row
   * positions.
   */
  public String[] getOptions() {
    int n = getChildCount();
    List<String> texts = new ArrayList<>();
    for (int i = 0; i < n; i++) {
      String text = ((PollCreationForm$ViewHolder) getChildAt(i).getTag()).editText.getText()
          .toString().trim();
      if (!TextUtils.isEmpty(text)) {
        texts.add(text);
      }
    }

    return texts.toArray(new String[texts.size()]);
  }
}
