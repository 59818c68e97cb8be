package com.weldetra.android.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a section divider that holds only its root.
 */
public final class MeHealthProfileSectionDividerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * The only view is the root itself.
   */
  public MeHealthProfileSectionDividerBinding(@NonNull RelativeLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

}
