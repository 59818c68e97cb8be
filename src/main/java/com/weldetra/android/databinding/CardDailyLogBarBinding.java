package com.weldetra.android.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a RelativeLayout root and the RecyclerView of logs, both handed in by the caller.
 */
public final class CardDailyLogBarBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final RecyclerView logList;

  public CardDailyLogBarBinding(RelativeLayout rootView,
      RecyclerView logList) {
    this.rootView = rootView;
    this.logList = logList;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
