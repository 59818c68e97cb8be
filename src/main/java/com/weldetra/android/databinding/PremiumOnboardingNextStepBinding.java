/*
 * Binds the premium_onboarding_next_step layout. The inflate overloads inflate it and pass the
 * root to bind, which finds skip, next, nextIcon and hintText by id and builds the binding. The
 * lookups run in that order and stop at the first absent view.
 */
package com.weldetra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weldetra.android.R;

/**
 * View binding for the next-step bar of the premium onboarding: skip, next and its icon, and the
 * step's hint text.
 */
public final class PremiumOnboardingNextStepBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView skip;

  @NonNull
  public final TextView next;

  @NonNull
  public final ImageView nextIcon;

  @NonNull
  public final TextView hintText;

  /**
   * Private, so every instance comes from bind with all four views already found.
   */
  private PremiumOnboardingNextStepBinding(@NonNull ConstraintLayout rootView, @NonNull TextView skip, @NonNull TextView next, @NonNull ImageView nextIcon, @NonNull TextView hintText) {
    this.rootView = rootView;
    this.skip = skip;
    this.next = next;
    this.nextIcon = nextIcon;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PremiumOnboardingNextStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PremiumOnboardingNextStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; the root is attached by hand below when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.premium_onboarding_next_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PremiumOnboardingNextStepBinding bind(@NonNull View rootView) {
    // id always holds the id of the last lookup tried, so after a break it names the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.skip;
      TextView skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }
      id = R.id.next;
      TextView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }
      id = R.id.nextIcon;
      ImageView nextIcon = ViewBindings.findChildViewById(rootView, id);
      if (nextIcon == null) {
        break missingId;
      }
      id = R.id.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a ConstraintLayout.
      return new PremiumOnboardingNextStepBinding((ConstraintLayout) rootView, skip, next, nextIcon, hintText);
    }
    // Example: if skip and next are found but nextIcon is not, id is R.id.nextIcon and the message
    // carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
