/*
 * Holds a settings row's RelativeLayout root, label and switch; lacking bind or inflate, it relies
 * on callers to supply the views.
 */
package com.weldetra.android.prime.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

public final class PrimeMfaSettingsItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final SwitchCompat toggle;

  /**
   * Argument order is root, switch, label, unlike the field order.
   */
  public PrimeMfaSettingsItemBinding(@NonNull RelativeLayout rootView,
      @NonNull SwitchCompat toggle, @NonNull TextView label) {
    this.rootView = rootView;
    this.toggle = toggle;
    this.label = label;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
