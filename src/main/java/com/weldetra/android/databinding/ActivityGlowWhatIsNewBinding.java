/*
 * Binds activity_glow_what_is_new: a FrameLayout root holding another FrameLayout, an image view
 * and two text buttons. inflate builds the tree and hands it to bind. bind looks up the four
 * children and passes them, with the cast root, to a public constructor.
 */
package com.weldetra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldetra.android.R;

/**
 * Binding of the forecast what's-new screen: its revealed root, the forecast picture shared with the recap screen and the close and explore buttons.
 */
public final class ActivityGlowWhatIsNewBinding implements ViewBinding {
  /**
   * Public and final here, so screen code can read the root both as this FrameLayout field and as
   * the View that getRoot returns.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * A separate child found by id under rootView, not the root itself, since findChildViewById
   * searches only below the view it is given.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final ImageView sharedElementView;

  @NonNull
  public final TextView closeButton;

  @NonNull
  public final TextView exploreButton;

  /**
   * Public, so a binding can also be built from views obtained elsewhere; bind itself calls it
   * only after all four views were found.
   */
  public ActivityGlowWhatIsNewBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout rootLayout, @NonNull ImageView sharedElementView, @NonNull TextView closeButton, @NonNull TextView exploreButton) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.sharedElementView = sharedElementView;
    this.closeButton = closeButton;
    this.exploreButton = exploreButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGlowWhatIsNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGlowWhatIsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_glow_what_is_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGlowWhatIsNewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // rootLayout is looked up first; if it is absent, the message names that id even when the
      // other three are also missing.
      id = R.id.rootLayout;
      FrameLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.sharedElementView;
      ImageView sharedElementView = ViewBindings.findChildViewById(rootView, id);
      if (sharedElementView == null) {
        break missingId;
      }

      id = R.id.closeButton;
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.exploreButton;
      TextView exploreButton = ViewBindings.findChildViewById(rootView, id);
      if (exploreButton == null) {
        break missingId;
      }

      return new ActivityGlowWhatIsNewBinding((FrameLayout) rootView, rootLayout, sharedElementView, closeButton, exploreButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
