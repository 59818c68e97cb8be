/*
 * Binds the insight entry card layout, whose one required child is the container for unread rows.
 * inflate builds the tree and passes its root to bind. bind either wraps the root and the
 * container or throws, naming the missing id.
 */
package com.weldetra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldetra.android.R;

/**
 * Binding of the home insight entry card: the container of the unread insight rows.
 */
public final class HomeCardInsightEntryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as LinearLayout, so a view of another type under this id fails in bind with
   * ClassCastException rather than being reported as missing.
   */
  @NonNull
  public final LinearLayout unreadContainer;

  /**
   * Public; it stores both views without looking anything up or checking for null.
   */
  public HomeCardInsightEntryBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout unreadContainer) {
    this.rootView = rootView;
    this.unreadContainer = unreadContainer;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeCardInsightEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeCardInsightEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.home_card_insight_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeCardInsightEntryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The single lookup still sits in the labeled block, so a miss follows the same path as in
      // multi-view bindings; a missing container gives a message ending in id/unreadContainer.
      id = R.id.unreadContainer;
      LinearLayout unreadContainer = ViewBindings.findChildViewById(rootView, id);
      if (unreadContainer == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; otherwise the cast throws ClassCastException.
      return new HomeCardInsightEntryBinding((LinearLayout) rootView, unreadContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
