/*
 * Binds card_reminder: a LinearLayout root with two required TextViews, yesOption and noOption.
 * The inflate overloads inflate the layout and call bind. bind looks up yesOption first, then
 * noOption, and throws naming the first one missing.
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
 * Binding of the home reminder card: its yes and no options.
 */
public final class CardReminderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView yesOption;

  @NonNull
  public final TextView noOption;

  /**
   * Stores both options without checks. Code that builds a binding itself must pass views from the
   * same tree.
   */
  public CardReminderBinding(@NonNull LinearLayout rootView, @NonNull TextView yesOption, @NonNull TextView noOption) {
    this.rootView = rootView;
    this.yesOption = yesOption;
    this.noOption = noOption;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CardReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only provides layout params. When attachToParent is true,
    // the addView below attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.card_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardReminderBinding bind(@NonNull View rootView) {
    int id;
    // If only noOption is missing, id was last set to R.id.noOption. The message then names
    // noOption even though yesOption was found.
    missingId: {
      id = R.id.yesOption;
      TextView yesOption = ViewBindings.findChildViewById(rootView, id);
      if (yesOption == null) {
        break missingId;
      }

      id = R.id.noOption;
      TextView noOption = ViewBindings.findChildViewById(rootView, id);
      if (noOption == null) {
        break missingId;
      }

      return new CardReminderBinding((LinearLayout) rootView, yesOption, noOption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
