/*
 * Handles the card-level read-more tap by opening the topic of the first task row. When the list
 * has no rows, the tap does nothing.
 */
package com.weldetra.android.ui.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class DailyTaskCardReadMoreClickListener extends DebouncingOnClickListener {
  final DailyTaskCard target;

  DailyTaskCardReadMoreClickListener(DailyTaskCard card) {
    this.target = card;
  }

  @Override
  public final void doClick(View view) {
    if (this.target.taskList.getChildAt(0) != null)
      ((DailyTaskCard$DailyTaskItem)this.target.taskList.getChildAt(0)).openTopicDetail();
  }
}
