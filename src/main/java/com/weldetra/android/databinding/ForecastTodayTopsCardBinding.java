package com.weldetra.android.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the forecast's today-tops card: a FrameLayout root with both item layouts included, the
 * premium one (contentView) and the locked one (lockerView).
 */
public final class ForecastTodayTopsCardBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CardTodayItemBinding contentView;

  @NonNull
  public final CardTodayItemLockerBinding lockerView;

  public ForecastTodayTopsCardBinding(@NonNull FrameLayout rootView,
      @NonNull CardTodayItemBinding contentView, @NonNull CardTodayItemLockerBinding lockerView) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.lockerView = lockerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
