/*
 * Wraps an inflated card_today_item_locker layout in a binding shaped like CardTodayItemBinding,
 * so both variants expose a LinearLayout root and headerLayout the same way. Creation always ends
 * in bind, which returns a binding or throws naming the absent id.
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
 * Holds the locked today-tops item shown to non-premium users: a LinearLayout root whose
 * headerLayout holds one circle a symptom; the item's other views are looked up by id from the
 * root.
 */
public final class CardTodayItemLockerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout headerLayout;

  public CardTodayItemLockerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout headerLayout) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CardTodayItemLockerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardTodayItemLockerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the parent still supplies layout params,
    // and attaching happens below only when asked.
    View root = inflater.inflate(R.layout.card_today_item_locker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardTodayItemLockerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only required lookup; nothing else in the locker layout is checked here.
      id = R.id.headerLayout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      return new CardTodayItemLockerBinding((LinearLayout) rootView, headerLayout);
    }
    // id can only be R.id.headerLayout here; getResourceName turns it into package:type/entry text
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
