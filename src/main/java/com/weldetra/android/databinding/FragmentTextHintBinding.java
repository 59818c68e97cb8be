/*
 * Inflates the text hint layout and keeps its LinearLayout root and its hint TextView. There is no
 * separate bind entry point.
 */
package com.weldetra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.weldetra.android.R;

public final class FragmentTextHintBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView hintText;

  public FragmentTextHintBinding(@NonNull LinearLayout rootLayout, @NonNull TextView hintText) {
    this.rootLayout = rootLayout;
    this.hintText = hintText;
  }

  @NonNull
  public static FragmentTextHintBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_text_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // findViewById searches the root and its descendants and returns null when no view has
    // R.id.hintText. That result goes to the constructor as it is, with no check.
    return new FragmentTextHintBinding((LinearLayout) root, root.findViewById(R.id.hintText));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

}
