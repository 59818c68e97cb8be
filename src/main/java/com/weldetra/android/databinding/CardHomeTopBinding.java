/*
 * Gathers the four ComposeView containers and three plain placeholder views of card_home_top under
 * one LinearLayout root. Both inflate overloads inflate the layout and pass the result to bind.
 * bind looks the seven views up one at a time in a fixed order and stops at the first absent one.
 * The binding only keeps references; it sets no content and shows or hides nothing.
 */
package com.weldetra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldetra.android.R;

/**
 * Binding of the top of the home feed: the compose containers of the log shortcuts, the smart
 * cards, the chart and the loading view, and the placeholders shown before they fill.
 */
public final class CardHomeTopBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ComposeView logShortcutsContainer;

  @NonNull
  public final ComposeView cardsContainer;

  @NonNull
  public final ComposeView chartContainer;

  @NonNull
  public final ComposeView loadingView;

  @NonNull
  public final View firstLogItemPlaceholder;

  @NonNull
  public final View placeHolderSmt;

  @NonNull
  public final View placeHolderEntries;

  /**
   * Stores the given views as they are, with no checks. Only bind guarantees that each one came
   * from the layout under its own id.
   */
  public CardHomeTopBinding(@NonNull LinearLayout rootView, @NonNull ComposeView logShortcutsContainer, @NonNull ComposeView cardsContainer, @NonNull ComposeView chartContainer, @NonNull ComposeView loadingView, @NonNull View firstLogItemPlaceholder, @NonNull View placeHolderSmt, @NonNull View placeHolderEntries) {
    this.rootView = rootView;
    this.logShortcutsContainer = logShortcutsContainer;
    this.cardsContainer = cardsContainer;
    this.chartContainer = chartContainer;
    this.loadingView = loadingView;
    this.firstLogItemPlaceholder = firstLogItemPlaceholder;
    this.placeHolderSmt = placeHolderSmt;
    this.placeHolderEntries = placeHolderEntries;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CardHomeTopBinding inflate(@NonNull LayoutInflater inflater) {
    // The short form passes no parent, so the inflated root gets no layout params from a parent
    // and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardHomeTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the parent only supplies layout params. The addView below does
    // the attaching, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.card_home_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardHomeTopBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes id before searching, so after a break id names the view that was missing.
    // Because the seven lookups run in order, the error reports the first absent one, e.g.
    // chartContainer before loadingView.
    missingId: {
      id = R.id.logShortcutsContainer;
      // findChildViewById infers ComposeView from the assignment. A view with this id but of
      // another type fails here with ClassCastException rather than coming back as null.
      ComposeView logShortcutsContainer = ViewBindings.findChildViewById(rootView, id);
      if (logShortcutsContainer == null) {
        break missingId;
      }

      id = R.id.cardsContainer;
      ComposeView cardsContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardsContainer == null) {
        break missingId;
      }

      id = R.id.chartContainer;
      ComposeView chartContainer = ViewBindings.findChildViewById(rootView, id);
      if (chartContainer == null) {
        break missingId;
      }

      id = R.id.loadingView;
      ComposeView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.firstLogItemPlaceholder;
      View firstLogItemPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (firstLogItemPlaceholder == null) {
        break missingId;
      }

      id = R.id.placeHolderSmt;
      View placeHolderSmt = ViewBindings.findChildViewById(rootView, id);
      if (placeHolderSmt == null) {
        break missingId;
      }

      id = R.id.placeHolderEntries;
      View placeHolderEntries = ViewBindings.findChildViewById(rootView, id);
      if (placeHolderEntries == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout. bind on any other view type
      // throws ClassCastException once all seven children are found.
      return new CardHomeTopBinding((LinearLayout) rootView, logShortcutsContainer, cardsContainer, chartContainer, loadingView, firstLogItemPlaceholder, placeHolderSmt, placeHolderEntries);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
