/*
 * Holds a settings row's LinearLayoutCompat root, label and switch; with no bind or inflate
 * method, callers supply views they found themselves.
 */
package com.weldetra.android.prime.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

public final class PrimeIbaSettingsItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final SwitchCompat toggle;

  /**
   * Takes the switch before the label, the reverse of the field order.
   */
  public PrimeIbaSettingsItemBinding(@NonNull LinearLayoutCompat rootView,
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
