package com.weldetra.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a layout that shows one hint text inside a LinearLayout root.
 */
public final class FragmentTextHintBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView hintText;

  /**
   * Fields are final, so rebinding means building a new instance.
   */
  public FragmentTextHintBinding(@NonNull LinearLayout rootLayout, @NonNull TextView hintText) {
    this.rootLayout = rootLayout;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

}
