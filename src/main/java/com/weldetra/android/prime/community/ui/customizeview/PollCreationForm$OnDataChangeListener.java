/*
 * Notified by the option text watcher after every edit to any poll option.
 */
package com.weldetra.android.prime.community.ui.customizeview;

public interface PollCreationForm$OnDataChangeListener {
  void onDataChanged();
}
