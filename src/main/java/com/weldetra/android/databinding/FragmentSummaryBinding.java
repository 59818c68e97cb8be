/*
 * Binds fragment_summary, rooted at a LinearLayout, to eleven final child fields. The constructor
 * is private, so bind is the only way in, and both inflate overloads reach it. bind resolves all
 * eleven children in declaration order and only then casts the root. An absent child ends it with
 * a NullPointerException carrying that child's resource name. A child of the wrong class ends it
 * earlier, at its lookup, with a ClassCastException.
 */
package com.weldetra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weldetra.android.R;

/**
 * View binding for the log recap: the cycle header, the summary rows (in a list or a horizontal scroller), the empty and future-day views and their buttons.
 */
public final class FragmentSummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cycleInfoHeader;

  @NonNull
  public final TextView cycleDay;

  @NonNull
  public final TextView pregnancyChanceText;

  @NonNull
  public final TextView futureDay;

  @NonNull
  public final LinearLayout summaryContainer;

  /**
   * Typed as HorizontalScrollView, so any other class under this id fails the cast in bind.
   */
  @NonNull
  public final HorizontalScrollView summaryScrollContainer;

  /**
   * Looked up separately from summaryContainer, and bind requires both to exist.
   */
  @NonNull
  public final LinearLayout summaryContainer2;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final TextView emptyText;

  /**
   * This addLogButton is a TextView found under R.id.addLogButton, while the home page binding
   * resolves the same id as a plain View in its own layout.
   */
  @NonNull
  public final TextView addLogButton;

  @NonNull
  public final TextView setReminderButton;

  /**
   * Private, so every instance comes through bind with all eleven views checked non-null.
   */
  private FragmentSummaryBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cycleInfoHeader, @NonNull TextView cycleDay, @NonNull TextView pregnancyChanceText, @NonNull TextView futureDay, @NonNull LinearLayout summaryContainer, @NonNull HorizontalScrollView summaryScrollContainer, @NonNull LinearLayout summaryContainer2, @NonNull LinearLayout emptyView, @NonNull TextView emptyText, @NonNull TextView addLogButton, @NonNull TextView setReminderButton) {
    this.rootView = rootView;
    this.cycleInfoHeader = cycleInfoHeader;
    this.cycleDay = cycleDay;
    this.pregnancyChanceText = pregnancyChanceText;
    this.futureDay = futureDay;
    this.summaryContainer = summaryContainer;
    this.summaryScrollContainer = summaryScrollContainer;
    this.summaryContainer2 = summaryContainer2;
    this.emptyView = emptyView;
    this.emptyText = emptyText;
    this.addLogButton = addLogButton;
    this.setReminderButton = setReminderButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the inflated root gets no container-derived layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the summary root. Attaching is done afterwards,
    // only on request, and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child in turn; the first one missing stops the search and is reported
   * by its resource name.
   */
  @NonNull
  public static FragmentSummaryBinding bind(@NonNull View rootView) {
    // Carries the id of the current lookup out of the labeled block to the failure path.
    int id;
    missingId: {
      id = R.id.cycleInfoHeader;
      LinearLayout cycleInfoHeader = ViewBindings.findChildViewById(rootView, id);
      if (cycleInfoHeader == null) {
        break missingId;
      }
      id = R.id.cycleDay;
      TextView cycleDay = ViewBindings.findChildViewById(rootView, id);
      if (cycleDay == null) {
        break missingId;
      }
      id = R.id.pregnancyChanceText;
      TextView pregnancyChanceText = ViewBindings.findChildViewById(rootView, id);
      if (pregnancyChanceText == null) {
        break missingId;
      }
      id = R.id.futureDay;
      TextView futureDay = ViewBindings.findChildViewById(rootView, id);
      if (futureDay == null) {
        break missingId;
      }
      id = R.id.summaryContainer;
      LinearLayout summaryContainer = ViewBindings.findChildViewById(rootView, id);
      if (summaryContainer == null) {
        break missingId;
      }
      // Lookups follow the constructor's parameter order. If both summaryScrollContainer and
      // emptyText were absent, only summaryScrollContainer would be reported, because it is
      // checked first.
      id = R.id.summaryScrollContainer;
      HorizontalScrollView summaryScrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (summaryScrollContainer == null) {
        break missingId;
      }
      id = R.id.summaryContainer2;
      LinearLayout summaryContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (summaryContainer2 == null) {
        break missingId;
      }
      id = R.id.emptyView;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }
      id = R.id.addLogButton;
      TextView addLogButton = ViewBindings.findChildViewById(rootView, id);
      if (addLogButton == null) {
        break missingId;
      }
      id = R.id.setReminderButton;
      TextView setReminderButton = ViewBindings.findChildViewById(rootView, id);
      if (setReminderButton == null) {
        break missingId;
      }

      // The root cast comes after the eleven checks; a root other than LinearLayout throws
      // ClassCastException here.
      return new FragmentSummaryBinding((LinearLayout) rootView, cycleInfoHeader, cycleDay, pregnancyChanceText, futureDay, summaryContainer, summaryScrollContainer, summaryContainer2, emptyView, emptyText, addLogButton, setReminderButton);
    }
    // getResourceName gives the qualified name, so the message ends with, for example,
    // id/setReminderButton for that button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
