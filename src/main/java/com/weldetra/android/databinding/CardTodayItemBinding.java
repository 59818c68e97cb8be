package com.weldetra.android.databinding;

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
}
