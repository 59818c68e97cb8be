/*
 * Answers the keyboard search action on the location field with a hint toast rather than running a
 * search.
 */
package com.weldetra.android.fertility.home;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import com.weldetra.android.R;

/**
 * Action listener for search editor.
 */
public final class LocationSearchEditorListener implements TextView.OnEditorActionListener {
  public final LocationSearchActivity activity;

  public LocationSearchEditorListener(LocationSearchActivity activity) {
    this.activity = activity;
  }

  @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    boolean handled = false;
    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
      int defaultWarnId = R.string.search_choose_location_warn_no_result;
      // With more than one adapter item the user is told to pick a location; with zero or one, for
      // example a single item, the no-result warning shows instead.
      if (activity.adapter.getItemCount() > 1) {
        defaultWarnId = R.string.search_choose_location_warn;
      }
      activity.showMessage(activity.getString(defaultWarnId), Toast.LENGTH_SHORT);
      handled = true;
    }
    return handled;
  }
}
