/*
 * Wraps the pattern_activity layout and exposes thirteen views from it, from the toolbar and cycle
 * choice to the log list, unlock control and progress bar. The inflate overloads inflate the
 * layout and hand its root to bind. Bind resolves twelve child ids in order and only then calls
 * the constructor with the root cast to RelativeLayout. Unlike most bindings here, every field,
 * the root included, is public and unannotated. The constructor is public too, so callers can also
 * build an instance from views they already hold.
 */
package com.weldetra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weldetra.android.R;
import com.weldetra.android.ui.pattern.PatternPinView;

/**
 * View binding of pattern_activity: the log patterns screen.
 */
public final class PatternActivityBinding implements ViewBinding {
  /**
   * Public and typed RelativeLayout, while getRoot returns it only as a View.
   */
  public final RelativeLayout rootView;

  public final Toolbar toolbar;

  public final LinearLayout session;

  public final RadioGroup cycleGroup;

  /**
   * cycle3 and cycle12 are looked up on their own, apart from cycleGroup, so the layout must give
   * each its own id.
   */
  public final RadioButton cycle3;

  public final RadioButton cycle12;

  public final PatternPinView pinSelector;

  public final LinearLayout currentLog;

  public final TextView emptyText;

  public final Button logNow;

  public final LinearLayout itemContainer;

  public final TextView unlockButton;

  public final ProgressBar loadingView;

  /**
   * Stores each argument as given, with no null checks. Views passed here directly skip bind's
   * missing-id check.
   */
  public PatternActivityBinding(RelativeLayout rootView,
      Toolbar toolbar,
      LinearLayout session,
      RadioGroup cycleGroup,
      RadioButton cycle3,
      RadioButton cycle12,
      PatternPinView pinSelector,
      LinearLayout currentLog,
      TextView emptyText,
      Button logNow,
      LinearLayout itemContainer,
      TextView unlockButton,
      ProgressBar loadingView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.session = session;
    this.cycleGroup = cycleGroup;
    this.cycle3 = cycle3;
    this.cycle12 = cycle12;
    this.pinSelector = pinSelector;
    this.currentLog = currentLog;
    this.emptyText = emptyText;
    this.logNow = logNow;
    this.itemContainer = itemContainer;
    this.unlockButton = unlockButton;
    this.loadingView = loadingView;
  }

  /**
   * Declared final, so no subclass can change the root it reports; it returns the RelativeLayout
   * under the wider View type.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PatternActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PatternActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind receives this layout's root. When attaching, addView
    // runs on parent, which must then be non-null.
    View root = inflater.inflate(R.layout.pattern_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PatternActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The toolbar is checked first and loading_view last, so when several views are missing the
      // message names the earliest one in this sequence.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.session;
      LinearLayout session = ViewBindings.findChildViewById(rootView, id);
      if (session == null) {
        break missingId;
      }

      id = R.id.cycle_group;
      RadioGroup cycleGroup = ViewBindings.findChildViewById(rootView, id);
      if (cycleGroup == null) {
        break missingId;
      }

      id = R.id.cycle_3;
      RadioButton cycle3 = ViewBindings.findChildViewById(rootView, id);
      if (cycle3 == null) {
        break missingId;
      }

      id = R.id.cycle_12;
      RadioButton cycle12 = ViewBindings.findChildViewById(rootView, id);
      if (cycle12 == null) {
        break missingId;
      }

      id = R.id.pin_selector;
      // PatternPinView comes from the app's own ui.pattern package. The lookup's generic type
      // decides the variable's type here, so a view of another class under this id would fail at
      // the assignment rather than in the lookup.
      PatternPinView pinSelector = ViewBindings.findChildViewById(rootView, id);
      if (pinSelector == null) {
        break missingId;
      }

      id = R.id.current_log;
      LinearLayout currentLog = ViewBindings.findChildViewById(rootView, id);
      if (currentLog == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.log_now;
      Button logNow = ViewBindings.findChildViewById(rootView, id);
      if (logNow == null) {
        break missingId;
      }

      id = R.id.item_container;
      LinearLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      id = R.id.unlock_button;
      TextView unlockButton = ViewBindings.findChildViewById(rootView, id);
      if (unlockButton == null) {
        break missingId;
      }

      id = R.id.loading_view;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; another root type throws a ClassCastException,
      // not the missing-view message.
      return new PatternActivityBinding((RelativeLayout) rootView, toolbar, session, cycleGroup, cycle3, cycle12, pinSelector, currentLog, emptyText, logNow, itemContainer, unlockButton, loadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
