/*
 * Binds a layout with a date-time button, a sample tip text and a RecyclerView under a
 * LinearLayout root. inflate builds fragment_digital_result, attaches it on request and calls
 * bind. bind finds the three children in order and throws a NullPointerException with the resource
 * name of the first one missing. The constructor is private, so bind creates every instance.
 */
package com.weldetra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weldetra.android.R;

public final class FragmentDigitalResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateTimeButton;

  @NonNull
  public final TextView sampleTip;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private, so every field comes from one successful bind over one root.
   */
  private FragmentDigitalResultBinding(@NonNull LinearLayout rootView, @NonNull TextView dateTimeButton, @NonNull TextView sampleTip, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.dateTimeButton = dateTimeButton;
    this.sampleTip = sampleTip;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDigitalResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDigitalResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params are made for parent while the view stays detached. addView below attaches it
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_digital_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDigitalResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ids use underscores, and the fields use their camel-case forms: date_time_button
      // becomes dateTimeButton and recycler_view becomes recyclerView.
      id = R.id.date_time_button;
      TextView dateTimeButton = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeButton == null) {
        break missingId;
      }

      id = R.id.sample_tip;
      TextView sampleTip = ViewBindings.findChildViewById(rootView, id);
      if (sampleTip == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the top view is not a LinearLayout.
      return new FragmentDigitalResultBinding((LinearLayout) rootView, dateTimeButton, sampleTip, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
