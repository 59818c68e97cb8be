/*
 * Builds the calendar fragment's binding from fragment_calendar_view: inflate creates the tree,
 * attaches it on request and passes it to bind. bind requires the edit button, the month list and
 * the tab bar under a CoordinatorLayout root. It throws a NullPointerException naming the first
 * missing id, and the private constructor leaves bind as the only way to obtain an instance.
 */
package com.weldetra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.tabs.TabLayout;
import com.weldetra.android.R;

/**
 * View binding for the premium onboarding calendar: the tabs, the month list and the edit button.
 */
public final class FragmentCalendarViewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView editPeriodButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TabLayout tabs;

  private FragmentCalendarViewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView editPeriodButton, @NonNull RecyclerView recyclerView,
      @NonNull TabLayout tabs) {
    this.rootView = rootView;
    this.editPeriodButton = editPeriodButton;
    this.recyclerView = recyclerView;
    this.tabs = tabs;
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
    // The inflater builds layout params from parent but does not attach the view. addView below
    // does the attaching and needs parent to be non-null when asked to.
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
      id = R.id.editPeriodButton;
      // The three lookups run in order, and the first null one ends the block with its id kept for
      // the message.
      TextView editPeriodButton = ViewBindings.findChildViewById(rootView, id);
      if (editPeriodButton == null) {
        break missingId;
      }
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.tabs;
      // The tab bar is a Material TabLayout. A view with this id of another class throws
      // ClassCastException at this assignment.
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // The cast requires a CoordinatorLayout root, even when all three children are found.
      return new FragmentCalendarViewBinding((CoordinatorLayout) rootView, editPeriodButton,
          recyclerView, tabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
