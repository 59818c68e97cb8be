/*
 * Binds the popup layout activity_dorre_nex_popup: a LinearLayout holding a close image, a content
 * text and a text view used as a button. inflate creates the tree and passes it to bind. bind
 * finds the three children by id and returns a binding only when none is missing; otherwise it
 * throws with the missing view's resource name.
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

public final class ActivityDorreNexPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView content;

  /**
   * Declared as a TextView, not a Button, so code that needs Button methods cannot get them
   * through this field.
   */
  @NonNull
  public final TextView goDorreNexButton;

  private ActivityDorreNexPopupBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton, @NonNull TextView content, @NonNull TextView goDorreNexButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.content = content;
    this.goDorreNexButton = goDorreNexButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDorreNexPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDorreNexPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand only when attachToParent is true, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_dorre_nex_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDorreNexPopupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups go close button, content, then action button. The first null leaves the block with
      // id still set to that view's id for the message below.
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.go_dorre_nex_button;
      TextView goDorreNexButton = ViewBindings.findChildViewById(rootView, id);
      if (goDorreNexButton == null) {
        break missingId;
      }

      return new ActivityDorreNexPopupBinding((LinearLayout) rootView, closeButton, content, goDorreNexButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
