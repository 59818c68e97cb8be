package com.weldetra.android.ui.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.weldetra.log.Blaster;

import java.util.HashMap;

/**
 * Toggles a task's checked state, logs it, persists it off the main thread, then redraws.
 */
final class DailyTaskItemCheckClickListener extends DebouncingOnClickListener {
  final DailyTaskCard$DailyTaskItem target;

  DailyTaskItemCheckClickListener(DailyTaskCard$DailyTaskItem item) {
    this.target = item;
  }

  @Override
  public final void doClick(View view) {
    DailyTaskCard$DailyTaskItem item = this.target;
    // The in-memory flag flips before the write starts, so the UI updates at once even if the
    // write lags.
    item.checked = (!item.checked);
    int checkedValue = item.checked ? 1 : 0;
    long todoId = item.task.getTodoId();
    HashMap<String, String> params = new HashMap<>();
    params.put("completed", String.valueOf(checkedValue));
    params.put("idx", String.valueOf(todoId));
    Blaster.logEvent("android btn clicked - daily task", params);
    // The database write runs on a new thread to keep disk work off the UI thread.
    new Thread(new DailyTaskItemSaveCheckedRunnable(item, checkedValue)).start();
    item.bindView();
  }
}
