package com.weldetra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.tabs.TabLayout;
import com.weldetra.android.R;

/**
 * View binding for the premium onboarding calendar: its tabs, month list and edit period button.
 */
public final class FragmentCalendarViewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button editPeriodButton;

  private FragmentCalendarViewBinding(@NonNull CoordinatorLayout rootView, @NonNull TabLayout tabs, @NonNull RecyclerView recyclerView, @NonNull Button editPeriodButton) {
    this.rootView = rootView;
    this.tabs = tabs;
    this.recyclerView = recyclerView;
    this.editPeriodButton = editPeriodButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_calendar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.edit_period_button;
      Button editPeriodButton = ViewBindings.findChildViewById(rootView, id);
      if (editPeriodButton == null) {
        break missingId;
      }

      return new FragmentCalendarViewBinding((CoordinatorLayout) rootView, tabs, recyclerView, editPeriodButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
