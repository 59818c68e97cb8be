/*
 * Inflates the me_health_profile_cell layout and stores its RelativeLayout root, two
 * ClickableTextViews and a subtitle TextView. There is no bind, so this inflate is the only way to
 * build the binding from a layout.
 */
package com.weldetra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.weldetra.android.R;
import com.weldetra.android.ui.widget.ClickableTextView;

public final class MeHealthProfileCellBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ClickableTextView titleText;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ClickableTextView clickableText;

  public MeHealthProfileCellBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ClickableTextView titleText, @NonNull TextView subtitle,
      @NonNull ClickableTextView clickableText) {
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.subtitle = subtitle;
    this.clickableText = clickableText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static MeHealthProfileCellBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the cell itself. If attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.me_health_profile_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Each findViewById result goes straight to the constructor without a null check. A view that
    // is found but has a different type throws ClassCastException when it is passed in.
    return new MeHealthProfileCellBinding((RelativeLayout) root, root.findViewById(R.id.titleText),
        root.findViewById(R.id.subtitle), root.findViewById(R.id.clickableText));
  }

}
