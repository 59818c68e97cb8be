/*
 * Wraps the small poll actions layout, made of a like control and a remove control under a
 * LinearLayout. The inflate overloads send the inflated root to bind. Bind finds both controls by
 * id and only then builds the binding. The constructor and the root field are public, so callers
 * may also assemble an instance from views they already hold.
 */
package com.weldetra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldetra.android.R;

/**
 * Binding of the like and remove actions under the home product poll.
 */
public final class PollProductActionsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Both actions are typed as TextView, so any TextView subclass with the matching id in the
   * layout satisfies bind.
   */
  @NonNull
  public final TextView buttonLike;

  @NonNull
  public final TextView buttonRemove;

  public PollProductActionsBinding(@NonNull LinearLayout rootView, @NonNull TextView buttonLike, @NonNull TextView buttonRemove) {
    this.rootView = rootView;
    this.buttonLike = buttonLike;
    this.buttonRemove = buttonRemove;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PollProductActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PollProductActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind gets this layout's root. Attaching afterwards needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.poll_product_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PollProductActionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonLike;
      TextView buttonLike = ViewBindings.findChildViewById(rootView, id);
      if (buttonLike == null) {
        break missingId;
      }

      id = R.id.buttonRemove;
      TextView buttonRemove = ViewBindings.findChildViewById(rootView, id);
      if (buttonRemove == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; any other root type throws a ClassCastException.
      return new PollProductActionsBinding((LinearLayout) rootView, buttonLike, buttonRemove);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
