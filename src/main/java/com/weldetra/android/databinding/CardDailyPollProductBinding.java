/*
 * Binds the card_daily_poll_product layout, a LinearLayout root with a title, a RecyclerView of
 * products, an included actions layout and a result button, to typed fields. inflate creates the
 * tree and passes it to bind. bind finds each child in order and wraps the included actions root
 * in its own PollProductActionsBinding before continuing. It builds the instance only when all
 * four children are found, and otherwise throws with the name of the first missing id.
 */
package com.weldetra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldetra.android.R;

/**
 * Binding of the home product poll card: title, the horizontal list of products, the like/remove actions and the view-result button.
 */
public final class CardDailyPollProductBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView viewTitle;

  @NonNull
  public final RecyclerView viewProducts;

  /**
   * Holds the nested binding for the included actions layout, not a raw view, so the actions' own
   * views are reached through its fields.
   */
  @NonNull
  public final PollProductActionsBinding actionLayout;

  @NonNull
  public final TextView buttonViewResult;

  public CardDailyPollProductBinding(@NonNull LinearLayout rootView, @NonNull TextView viewTitle, @NonNull RecyclerView viewProducts, @NonNull PollProductActionsBinding actionLayout, @NonNull TextView buttonViewResult) {
    this.rootView = rootView;
    this.viewTitle = viewTitle;
    this.viewProducts = viewProducts;
    this.actionLayout = actionLayout;
    this.buttonViewResult = buttonViewResult;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CardDailyPollProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardDailyPollProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; attaching is done below, and needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.card_daily_poll_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardDailyPollProductBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that a break reports the first missing child, and later
    // children are not searched.
    missingId: {
      id = R.id.viewTitle;
      TextView viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      id = R.id.viewProducts;
      RecyclerView viewProducts = ViewBindings.findChildViewById(rootView, id);
      if (viewProducts == null) {
        break missingId;
      }

      id = R.id.actionLayout;
      // The include's root is found by the id set on the include, and is checked for null before
      // being wrapped.
      View actionLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (actionLayoutView == null) {
        break missingId;
      }
      // Runs before buttonViewResult is searched, so any exception thrown by the nested bind
      // surfaces ahead of a missing result button.
      PollProductActionsBinding actionLayout = PollProductActionsBinding.bind(actionLayoutView);

      id = R.id.buttonViewResult;
      TextView buttonViewResult = ViewBindings.findChildViewById(rootView, id);
      if (buttonViewResult == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new CardDailyPollProductBinding((LinearLayout) rootView, viewTitle, viewProducts, actionLayout, buttonViewResult);
    }
    // The saved id becomes its resource name, for example one ending in id/buttonViewResult when
    // only that button is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
