package com.weldetra.android.databinding;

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
}
