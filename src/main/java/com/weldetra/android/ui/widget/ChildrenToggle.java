/*
 * Single-selection helper over a ViewGroup's children. The constructor installs a click listener
 * on each child tagged with its index, then selects index 0, and select marks exactly the chosen
 * child as selected.
 */
package com.weldetra.android.ui.widget;

import android.view.View;
import android.view.ViewGroup;

import com.weldetra.android.blurr.chat.ui.contact.ContactClickListener;
import com.weldetra.android.prime.utils.ThreadUtil;
import com.weldetra.android.ui.InputViewController;
import com.google.common.base.Preconditions;

import java.util.Objects;

public class ChildrenToggle {
  public int selectedIndex = -1;
  public final ViewGroup container;
  public final int childCount;
  public InputViewController.OnValueChangeListener listener;

  public ChildrenToggle(ViewGroup viewGroup) {
    this.container = viewGroup;
    // The child count is fixed here; children added later get no listener and fall outside
    // select's range.
    childCount = container.getChildCount();
    for(int i = 0; i < childCount; i++) {
      View child = container.getChildAt(i);
      Objects.requireNonNull(child);
      child.setOnClickListener(new ContactClickListener(this, i, 3));
    }

    // Requires at least one child and the main thread, or the Preconditions checks throw.
    select(0);
  }

  public final void setListener(InputViewController.OnValueChangeListener listener) {
    this.listener = listener;
  }

  public final void select(int index) {
    Preconditions.checkState(ThreadUtil.isMainThread());
    Preconditions.checkArgument(index < childCount && index >= 0);

    selectedIndex = index;
    for(int i = 0; i < childCount; i++) {
      View child = container.getChildAt(i);
      Objects.requireNonNull(child);
      child.setSelected(selectedIndex == i);
    }
  }
}
