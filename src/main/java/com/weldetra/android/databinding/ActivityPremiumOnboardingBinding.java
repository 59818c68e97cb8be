/*
 * Binds the activity_premium_onboarding layout in two levels. bind finds three plain children of
 * the ConstraintLayout root and the root of the nextStepLayout include. It then hands that include
 * root to PremiumOnboardingNextStepBinding.bind, so the nested layout's views come back as their
 * own binding object. Callers reach those views through nextStepLayout rather than directly.
 */
package com.weldetra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weldetra.android.R;

/**
 * View binding for the premium onboarding screen: the step container, the scroll-down hint with its gesture, and the next-step bar.
 */
public final class ActivityPremiumOnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout hintScrollDown;

  @NonNull
  public final ImageView gesture;

  /**
   * Holds a whole nested binding, not a view; the views it exposes belong to the included layout.
   */
  @NonNull
  public final PremiumOnboardingNextStepBinding nextStepLayout;

  private ActivityPremiumOnboardingBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout container, @NonNull LinearLayout hintScrollDown, @NonNull ImageView gesture, @NonNull PremiumOnboardingNextStepBinding nextStepLayout) {
    this.rootView = rootView;
    this.container = container;
    this.hintScrollDown = hintScrollDown;
    this.gesture = gesture;
    this.nextStepLayout = nextStepLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPremiumOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so parent only supplies layout params, then attaches with addView
   * when asked; a null parent with attachToParent true throws there.
   */
  @NonNull
  public static ActivityPremiumOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_premium_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child in turn; the first one missing stops the search and is reported
   * by its resource name.
   */
  @NonNull
  public static ActivityPremiumOnboardingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      id = R.id.hintScrollDown;
      LinearLayout hintScrollDown = ViewBindings.findChildViewById(rootView, id);
      if (hintScrollDown == null) {
        break missingId;
      }
      id = R.id.gesture;
      ImageView gesture = ViewBindings.findChildViewById(rootView, id);
      if (gesture == null) {
        break missingId;
      }
      id = R.id.nextStepLayout;
      // Looked up as a plain View because only its presence is checked here; its children are
      // bound in the next step.
      View nextStepLayout = ViewBindings.findChildViewById(rootView, id);
      if (nextStepLayout == null) {
        break missingId;
      }
      // Runs only after the include root was found, so the nested bind always receives a non-null
      // view; a failure inside it comes from that binding, not from this method's throw.
      PremiumOnboardingNextStepBinding binding_nextStepLayout = PremiumOnboardingNextStepBinding.bind(nextStepLayout);

      // The root is cast to ConstraintLayout without a check; any other root type throws
      // ClassCastException.
      return new ActivityPremiumOnboardingBinding((ConstraintLayout) rootView, container, hintScrollDown, gesture, binding_nextStepLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
