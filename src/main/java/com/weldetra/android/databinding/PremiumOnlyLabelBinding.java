/*
 * Holds two RelativeLayouts passed in directly and treats the first one as the root.
 */
package com.weldetra.android.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PremiumOnlyLabelBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout leftLayout;

  @NonNull
  public final RelativeLayout rightLayout;

  public PremiumOnlyLabelBinding(@NonNull RelativeLayout leftLayout,
      @NonNull RelativeLayout rightLayout) {
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Only leftLayout is returned as the root; rightLayout is not part of what getRoot reports.
    return leftLayout;
  }

}
