/*
 * Inflates me_period_log and keeps its LinearLayout root, a RecyclerView and a TextView as final
 * fields; there is a single inflate entry and no separate bind step.
 */
package com.weldetra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.weldetra.android.R;

/**
 * Binding for the period log picker: the month list and the next action under a LinearLayout root.
 */
public final class MePeriodLogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView nextActionView;

  private MePeriodLogBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView,
      @NonNull TextView nextActionView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.nextActionView = nextActionView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MePeriodLogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means nothing is attached and the root's XML layout params are not applied
    // against a parent.
    View root = inflater.inflate(R.layout.me_period_log, null, false);
    // Children are found with plain findViewById and passed straight to the constructor; the root
    // cast throws ClassCastException if the root is not a LinearLayout.
    return new MePeriodLogBinding((LinearLayout) root, root.findViewById(R.id.recyclerView),
        root.findViewById(R.id.nextActionView));
  }
}
