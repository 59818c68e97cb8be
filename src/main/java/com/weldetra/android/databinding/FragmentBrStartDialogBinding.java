/*
 * Binds a dialog layout with a close icon and two text buttons, button_start and button_br_only,
 * under a LinearLayout root. inflate builds fragment_br_start_dialog, attaches it on request, and
 * hands the root to bind. bind looks up button_close, button_start and button_br_only in that
 * order and throws a NullPointerException naming the first missing id. The constructor is private,
 * so instances come only through bind.
 */
package com.weldetra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weldetra.android.R;

public final class FragmentBrStartDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView buttonClose;

  @NonNull
  public final TextView buttonStart;

  @NonNull
  public final TextView buttonBrOnly;

  private FragmentBrStartDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView buttonClose, @NonNull TextView buttonStart, @NonNull TextView buttonBrOnly) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.buttonStart = buttonStart;
    this.buttonBrOnly = buttonBrOnly;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBrStartDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBrStartDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent. Attaching is left to addView below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_br_start_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBrStartDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The layout ids use underscores, and the fields take their camel-case forms: button_close
      // becomes buttonClose and button_br_only becomes buttonBrOnly.
      id = R.id.button_close;
      ImageView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.button_start;
      TextView buttonStart = ViewBindings.findChildViewById(rootView, id);
      if (buttonStart == null) {
        break missingId;
      }

      id = R.id.button_br_only;
      TextView buttonBrOnly = ViewBindings.findChildViewById(rootView, id);
      if (buttonBrOnly == null) {
        break missingId;
      }

      // The root cast throws ClassCastException for a root that is not a LinearLayout.
      return new FragmentBrStartDialogBinding((LinearLayout) rootView, buttonClose, buttonStart, buttonBrOnly);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
