/*
 * Inflates the me_health_profile_section_divider layout and keeps only its RelativeLayout root.
 * The divider has no child views that need references.
 */
package com.weldetra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.weldetra.android.R;

public final class MeHealthProfileSectionDividerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  public MeHealthProfileSectionDividerBinding(@NonNull RelativeLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static MeHealthProfileSectionDividerBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.me_health_profile_section_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The cast requires the divider layout's top element to be a RelativeLayout; nothing else is
    // looked up.
    return new MeHealthProfileSectionDividerBinding((RelativeLayout) root);
  }

}
