package com.weldetra.android.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.weldetra.android.ui.widget.ClickableTextView;

/**
 * Binding for one health profile cell: a title and a clickable text under a RelativeLayout root.
 */
public final class MeHealthProfileCellBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ClickableTextView clickableText;

  /**
   * Views are stored as given, without lookup.
   */
  public MeHealthProfileCellBinding(@NonNull RelativeLayout rootLayout,
      @NonNull TextView titleText, @NonNull ClickableTextView clickableText) {
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.clickableText = clickableText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

}
