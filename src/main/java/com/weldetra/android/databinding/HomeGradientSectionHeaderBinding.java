/*
 * Binds the home_gradient_section_header layout, which has one required TextView. inflate builds
 * the tree and calls bind, which accepts any View as root because the root is stored without a
 * cast.
 */
package com.weldetra.android.databinding;

import com.weldetra.android.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class HomeGradientSectionHeaderBinding implements ViewBinding {
  /**
   * Typed as a plain View, unlike most bindings here. bind never casts it, so whatever the
   * layout's top element is, it is accepted as it is.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView headerText;

  public HomeGradientSectionHeaderBinding(@NonNull View rootView, @NonNull TextView headerText) {
    this.rootView = rootView;
    this.headerText = headerText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeGradientSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeGradientSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding by hand keeps the header's own view as root. With
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.home_gradient_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeGradientSectionHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only required id. If it is missing, id still holds R.id.headerText when the block is
      // left and the exception names it.
      id = R.id.headerText;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      // rootView is passed without a cast, so this step cannot throw ClassCastException.
      return new HomeGradientSectionHeaderBinding(rootView, headerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
