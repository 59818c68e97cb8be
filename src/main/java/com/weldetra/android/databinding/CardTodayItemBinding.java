/*
 * Gives typed access to an inflated card_today_item layout: its LinearLayout root and the
 * headerLayout inside it. inflate builds the tree and always goes through bind, which fails with
 * the missing id's resource name if headerLayout is absent.
 */
package com.weldetra.android.databinding;

import com.weldetra.android.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the premium today-tops item: a LinearLayout root whose headerLayout holds one circle a
 * symptom; the item's other views are looked up by id from the root.
 */
public final class CardTodayItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout headerLayout;

  public CardTodayItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout headerLayout) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CardTodayItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardTodayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root still takes the parent's layout params; a null parent
    // is only allowed when attachToParent is false.
    View root = inflater.inflate(R.layout.card_today_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardTodayItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.headerLayout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      // The root cast means bind accepts only a LinearLayout root, whichever layout it came from.
      return new CardTodayItemBinding((LinearLayout) rootView, headerLayout);
    }
    // Reached only via the break above, with id still set to R.id.headerLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
