/*
 * Binds the activity_samsung_premium layout. The inflate overloads create the view tree, and bind
 * resolves seven required children in a fixed order, from purchaseLayout to loadingView, into one
 * holder with final fields. On failure it throws a NullPointerException carrying the resource name
 * of the first child not found, so no partly bound holder is ever returned.
 */
package com.weldetra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldetra.android.R;

/**
 * Binding for the Samsung premium screen: the offer (close and try-free buttons), the failed
 * verification view with its retry button, and the loading cover, under a FrameLayout root.
 */
public final class ActivitySamsungPremiumBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout purchaseLayout;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final Button tryFreeButton;

  @NonNull
  public final LinearLayout reVerifyView;

  @NonNull
  public final TextView supportText;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final FrameLayout loadingView;

  /**
   * Private and called only from bind after every lookup returned a view, so each public field is
   * non-null.
   */
  private ActivitySamsungPremiumBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout purchaseLayout, @NonNull ImageView closeButton,
      @NonNull Button tryFreeButton, @NonNull LinearLayout reVerifyView,
      @NonNull TextView supportText, @NonNull Button retryButton,
      @NonNull FrameLayout loadingView) {
    this.rootView = rootView;
    this.purchaseLayout = purchaseLayout;
    this.closeButton = closeButton;
    this.tryFreeButton = tryFreeButton;
    this.reVerifyView = reVerifyView;
    this.supportText = supportText;
    this.retryButton = retryButton;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching, so the root comes back detached.
   */
  @NonNull
  public static ActivitySamsungPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches; parent, if present, only gives layout params, and addView
   * attaches afterwards when attachToParent is true. That case needs a non-null parent, or addView
   * throws NullPointerException.
   */
  @NonNull
  public static ActivitySamsungPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_samsung_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each bound view by id; the first one missing makes binding fail with its name.
   */
  @NonNull
  public static ActivitySamsungPremiumBinding bind(@NonNull View rootView) {
    // Left at the id of the last lookup tried, which on a break is the one that failed.
    int id;
    // Each check breaks out of this block to the throw below. Example: if reVerifyView is missing,
    // purchaseLayout, closeButton and tryFreeButton have already been found, id is
    // R.id.reVerifyView, and the message ends with a name of the form package:id/reVerifyView.
    missingId: {
      id = R.id.purchaseLayout;
      LinearLayout purchaseLayout = ViewBindings.findChildViewById(rootView, id);
      if (purchaseLayout == null) {
        break missingId;
      }

      id = R.id.closeButton;
      // The lookup result is cast on assignment, so a view with this id that is not an ImageView
      // throws ClassCastException instead of counting as missing.
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.tryFreeButton;
      Button tryFreeButton = ViewBindings.findChildViewById(rootView, id);
      if (tryFreeButton == null) {
        break missingId;
      }

      id = R.id.reVerifyView;
      LinearLayout reVerifyView = ViewBindings.findChildViewById(rootView, id);
      if (reVerifyView == null) {
        break missingId;
      }

      id = R.id.supportText;
      TextView supportText = ViewBindings.findChildViewById(rootView, id);
      if (supportText == null) {
        break missingId;
      }

      id = R.id.retryButton;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.loadingView;
      FrameLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout without a check; any other root type throws
      // ClassCastException.
      return new ActivitySamsungPremiumBinding((FrameLayout) rootView, purchaseLayout,
          closeButton, tryFreeButton, reVerifyView, supportText, retryButton, loadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
