/*
 * Inflates R.layout.card_daily_log_bar and binds the RecyclerView with id logList under its
 * RelativeLayout root. The only inflate overload takes parent and the attach flag explicitly, then
 * defers to bind.
 */
package com.weldetra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldetra.android.R;

/**
 * Holds a RelativeLayout root and the RecyclerView of logs, handed in by the caller or looked up
 * by bind.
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

  public static CardDailyLogBarBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached; when attachToParent is true the view is added here, so parent must then
    // be non-null.
    View root = inflater.inflate(R.layout.card_daily_log_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CardDailyLogBarBinding bind(View rootView) {
    // With only one required child, a plain if replaces the labeled-block pattern; a missing
    // logList throws a NullPointerException naming that resource.
    int id = R.id.logList;
    RecyclerView logList = ViewBindings.findChildViewById(rootView, id);
    if (logList == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new CardDailyLogBarBinding((RelativeLayout) rootView, logList);
  }
}
