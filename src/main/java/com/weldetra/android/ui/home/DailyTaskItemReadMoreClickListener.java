/*
 * Opens the topic detail screen for the row whose read-more view was tapped, by handing off to
 * that row's openTopicDetail.
 */
package com.weldetra.android.ui.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class DailyTaskItemReadMoreClickListener extends DebouncingOnClickListener {
  final DailyTaskCard$DailyTaskItem target;

  DailyTaskItemReadMoreClickListener(DailyTaskCard$DailyTaskItem item) {
    this.target = item;
  }

  @Override
  public final void doClick(View view) {
    this.target.openTopicDetail();
  }
}
