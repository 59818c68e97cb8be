/*
 * Wraps a purchase item whose root is itself a TextView, plus a separate priceText reference.
 */
package com.weldetra.android.prime.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PurchaseItemBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView priceText;

  /**
   * Nothing stops rootView and priceText being the same view.
   */
  public PurchaseItemBinding(@NonNull TextView rootView, @NonNull TextView priceText) {
    this.rootView = rootView;
    this.priceText = priceText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
