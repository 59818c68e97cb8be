/*
 * Makes a container's children act as one single-choice group. The constructor gives each child
 * present at that moment a click listener carrying its index. setSelectedIndex marks only the
 * chosen child as selected, remembers the old index and tells the value listener. childCount is
 * fixed at construction, so children added later get no listener and no selection state.
 */
package com.weldetra.android.ui.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weldetra.android.blurr.chat.ui.contact.ContactClickListener;
import com.weldetra.android.ui.dailylog.DailyLogItem;
import com.weldetra.android.prime.utils.ThreadUtil;
import com.weldetra.android.ui.InputViewController;
import com.google.common.base.Preconditions;

import java.util.Objects;

public class SingleChildrenSelector {
  public final ViewGroup container;
  /**
   * -1 means nothing is selected. previousIndex holds the value from before the last
   * setSelectedIndex call.
   */
  public int selectedIndex = -1;
  public int previousIndex = -1;
  public final int childCount;
  /**
   * Index of the child whose text getSelectedText returns. While it stays -1, that method returns
   * an empty string.
   */
  public int textChildIndex = -1;
  public InputViewController.OnValueChangeListener valueChangeListener;

  public SingleChildrenSelector(ViewGroup container) {
    Objects.requireNonNull(container);
    this.container = container;
    this.childCount = container.getChildCount();

    for (int i = 0; i < childCount; i++) {
      container.getChildAt(i).setOnClickListener(new ContactClickListener(this, i, 5));
    }
  }

  public final String getSelectedText() {
    if (textChildIndex >= 0 && textChildIndex < container.getChildCount()) {
      View child = container.getChildAt(textChildIndex);
      if (child instanceof TextView) {
        return ((TextView) child).getText().toString();
      }
    }
    return "";
  }

  /** The name of the selected child as logged with an answer; empty when nothing is selected. */
  public final String getLogValue() {
    if (selectedIndex >= 0 && selectedIndex < container.getChildCount()) {
      View child = container.getChildAt(selectedIndex);
      if (child instanceof DailyLogItem) {
        return ((DailyLogItem) child).getText();
      }
      if (child instanceof TextView) {
        return ((TextView) child).getText().toString();
      }
    }
    return "";
  }

  /**
   * Must run on the main thread. It accepts -1 to clear the selection, or any index below
   * childCount. Other values throw IllegalArgumentException before any state changes. For example,
   * moving from 2 to 0 sets previousIndex to 2.
   */
  public final void setSelectedIndex(int selectedIndex, boolean fromUser) {
    Preconditions.checkState(ThreadUtil.isMainThread());
    Preconditions.checkArgument(selectedIndex < childCount && selectedIndex >= -1);

    this.previousIndex = this.selectedIndex;
    this.selectedIndex = selectedIndex;

    for (int i = 0; i < childCount; i++) {
      container.getChildAt(i).setSelected(this.selectedIndex == i);
    }

    if (valueChangeListener != null) {
      valueChangeListener.onValueChanged(fromUser);
    }
  }
}
