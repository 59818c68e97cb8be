/*
 * Gives typed access to the views of home_period_list_editor: eight text views, one list view and
 * the root. The inflate overloads create the layout and hand its root to bind. bind checks each
 * child in order and throws on the first one absent, so every field of a returned instance is set.
 * The constructor is private, so inflate and bind are the only ways to obtain an instance, and
 * getRoot is narrowed to LinearLayout, matching the cast bind applies to the root.
 */
package com.weldetra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weldetra.android.R;

/**
 * View binding for the period list editor: the next-period line, the four averages, the column
 * headers and the list of periods.
 */
public final class HomePeriodListEditorBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot. bind's cast requires the root to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nextPbText;

  @NonNull
  public final TextView avgCycleDaysText;

  @NonNull
  public final TextView avgPeriodDaysText;

  @NonNull
  public final TextView avgFollicularPhaseText;

  @NonNull
  public final TextView avgLutealPhaseText;

  @NonNull
  public final TextView headerDate;

  @NonNull
  public final TextView headerCycle;

  @NonNull
  public final TextView headerDuration;

  /**
   * Only the view reference is held here; nothing in this class sets its adapter or items.
   */
  @NonNull
  public final ListView periodListView;

  /**
   * Private, so an instance can come only from bind, after all nine lookups have succeeded.
   */
  private HomePeriodListEditorBinding(@NonNull LinearLayout rootView, @NonNull TextView nextPbText, @NonNull TextView avgCycleDaysText, @NonNull TextView avgPeriodDaysText, @NonNull TextView avgFollicularPhaseText, @NonNull TextView avgLutealPhaseText, @NonNull TextView headerDate, @NonNull TextView headerCycle, @NonNull TextView headerDuration, @NonNull ListView periodListView) {
    this.rootView = rootView;
    this.nextPbText = nextPbText;
    this.avgCycleDaysText = avgCycleDaysText;
    this.avgPeriodDaysText = avgPeriodDaysText;
    this.avgFollicularPhaseText = avgFollicularPhaseText;
    this.avgLutealPhaseText = avgLutealPhaseText;
    this.headerDate = headerDate;
    this.headerCycle = headerCycle;
    this.headerDuration = headerDuration;
    this.periodListView = periodListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: the root gets no container layout params and is not attached.
   */
  @NonNull
  public static HomePeriodListEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets the parent only for layout params. Attaching is done separately by addView,
   * and only when attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static HomePeriodListEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_period_list_editor, parent, false);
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
  public static HomePeriodListEditorBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that, after a break, it names the child that was not found.
    int id;
    missingId: {
      id = R.id.nextPbText;
      TextView nextPbText = ViewBindings.findChildViewById(rootView, id);
      if (nextPbText == null) {
        break missingId;
      }
      id = R.id.avgCycleDaysText;
      TextView avgCycleDaysText = ViewBindings.findChildViewById(rootView, id);
      if (avgCycleDaysText == null) {
        break missingId;
      }
      id = R.id.avgPeriodDaysText;
      TextView avgPeriodDaysText = ViewBindings.findChildViewById(rootView, id);
      if (avgPeriodDaysText == null) {
        break missingId;
      }
      id = R.id.avgFollicularPhaseText;
      TextView avgFollicularPhaseText = ViewBindings.findChildViewById(rootView, id);
      if (avgFollicularPhaseText == null) {
        break missingId;
      }
      id = R.id.avgLutealPhaseText;
      TextView avgLutealPhaseText = ViewBindings.findChildViewById(rootView, id);
      if (avgLutealPhaseText == null) {
        break missingId;
      }
      id = R.id.headerDate;
      TextView headerDate = ViewBindings.findChildViewById(rootView, id);
      if (headerDate == null) {
        break missingId;
      }
      id = R.id.headerCycle;
      TextView headerCycle = ViewBindings.findChildViewById(rootView, id);
      if (headerCycle == null) {
        break missingId;
      }
      id = R.id.headerDuration;
      TextView headerDuration = ViewBindings.findChildViewById(rootView, id);
      if (headerDuration == null) {
        break missingId;
      }
      // Last required child; once it is found the block returns and the throw below is skipped.
      id = R.id.periodListView;
      ListView periodListView = ViewBindings.findChildViewById(rootView, id);
      if (periodListView == null) {
        break missingId;
      }
      return new HomePeriodListEditorBinding((LinearLayout) rootView, nextPbText, avgCycleDaysText, avgPeriodDaysText, avgFollicularPhaseText, avgLutealPhaseText, headerDate, headerCycle, headerDuration, periodListView);
    }
    // Runs only when a lookup broke out of the block. Example: if headerCycle is absent, the
    // lookups stop there, headerDuration and periodListView are never searched, and the message
    // names headerCycle's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
