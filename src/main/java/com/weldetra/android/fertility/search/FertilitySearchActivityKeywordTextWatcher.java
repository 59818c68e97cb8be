/*
 * After each edit, shows the activity's clear button only while the field holds text, and changes
 * its visibility only when the value differs. It then queues message 1000 on updateHandler to
 * arrive 500 ms later. Pending messages are not removed here, so fast typing queues one message
 * per edit.
 */
package com.weldetra.android.fertility.search;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class FertilitySearchActivityKeywordTextWatcher implements TextWatcher {
  public final FertilitySearchActivity activity;

  public FertilitySearchActivityKeywordTextWatcher(FertilitySearchActivity activity) {
    this.activity = activity;
  }

  @Override public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}
  @Override public final void onTextChanged(CharSequence s, int start, int before, int count) {}
  @Override public final void afterTextChanged(Editable s) {
    int visibility = (s != null && s.length() > 0) ? View.VISIBLE : View.GONE;
    if (activity.clearTextButton.getVisibility() != visibility) {
      activity.clearTextButton.setVisibility(visibility);
    }
    Handler updateHandler = activity.updateHandler;
    updateHandler.sendMessageDelayed(updateHandler.obtainMessage(1000), 500);
  }
}
