/*
 * Holds the LinearLayout root of card_health_tips and its two required TextViews, so callers reach
 * them without doing their own lookups. Both inflate overloads end in bind. bind looks up newFlag
 * and then unreadCount under the root. It builds the binding only when both are found, and
 * otherwise throws naming the first one missing.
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
 * View binding of card_health_tips: the health tips card with its new flag and unread count.
 */
public final class CardHealthTipsBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView newFlag;

  public final TextView unreadCount;

  public CardHealthTipsBinding(LinearLayout rootView,
      TextView newFlag,
      TextView unreadCount) {
    this.rootView = rootView;
    this.newFlag = newFlag;
    this.unreadCount = unreadCount;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CardHealthTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardHealthTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent supply layout params without adding the view.
    // The addView below attaches it only on request, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.card_health_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardHealthTipsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it searches, so a break leaves id on the missing view. For
    // example, if unreadCount is absent, the message ends with its package:type/entry resource
    // name.
    missingId: {
      id = R.id.newFlag;
      TextView newFlag = ViewBindings.findChildViewById(rootView, id);
      if (newFlag == null) {
        break missingId;
      }

      id = R.id.unreadCount;
      TextView unreadCount = ViewBindings.findChildViewById(rootView, id);
      if (unreadCount == null) {
        break missingId;
      }

      return new CardHealthTipsBinding((LinearLayout) rootView, newFlag,
          unreadCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
