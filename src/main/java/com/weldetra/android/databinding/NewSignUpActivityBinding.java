/*
 * Inflates new_sign_up_activity and keeps five views as final fields: the FrameLayout root, a
 * Toolbar, a StepIndicator and two further FrameLayouts, container and loadingView. The
 * three-argument inflate builds the tree and calls bind. bind looks up each child in a fixed order
 * and either returns the binding or throws naming the first absent id.
 */
package com.weldetra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldetra.android.R;
import com.weldetra.android.ui.signup.StepIndicator;

/**
 * Binding for the new sign-up flow: the toolbar, the step indicator, the steps' container and the
 * loading cover, under a FrameLayout root.
 */
public final class NewSignUpActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final StepIndicator stepIndicator;

  /**
   * container and loadingView are both FrameLayout and distinct from the root; each is found by
   * its own id below the root.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout loadingView;

  /**
   * Private; bind is the only caller, after every lookup has returned non-null.
   */
  private NewSignUpActivityBinding(@NonNull FrameLayout rootView, @NonNull Toolbar toolbar,
      @NonNull StepIndicator stepIndicator, @NonNull FrameLayout container,
      @NonNull FrameLayout loadingView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.stepIndicator = stepIndicator;
    this.container = container;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewSignUpActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewSignUpActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the add below is the only attachment; it runs when attachToParent
    // is true and requires a non-null parent.
    View root = inflater.inflate(R.layout.new_sign_up_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each bound view by id; the first one missing makes binding fail with its name.
   */
  @NonNull
  public static NewSignUpActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If toolbar is absent, the block exits here with id still R.id.toolbar, so the message
      // names toolbar and the other three ids are not searched.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.stepIndicator;
      StepIndicator stepIndicator = ViewBindings.findChildViewById(rootView, id);
      if (stepIndicator == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.loadingView;
      FrameLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a FrameLayout.
      return new NewSignUpActivityBinding((FrameLayout) rootView, toolbar, stepIndicator,
          container, loadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
