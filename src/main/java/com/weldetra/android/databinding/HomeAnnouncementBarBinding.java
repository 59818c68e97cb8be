/*
 * Binds the home_announcement_bar layout. inflate builds the tree and calls bind, which requires
 * announcementText and then closeButton and casts the root to RelativeLayout. Because the fields
 * are final, a caller that sets text or click handling works on the same views for the lifetime of
 * the instance.
 */
package com.weldetra.android.databinding;

import com.weldetra.android.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the announcement bar with its text and close button under a RelativeLayout root.
 */
public final class HomeAnnouncementBarBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView announcementText;

  @NonNull
  public final ImageView closeButton;

  /**
   * Stores the root, the text and the close button as given, with no lookup.
   */
  public HomeAnnouncementBarBinding(@NonNull RelativeLayout rootLayout,
      @NonNull TextView announcementText, @NonNull ImageView closeButton) {
    this.rootLayout = rootLayout;
    this.announcementText = announcementText;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static HomeAnnouncementBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeAnnouncementBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the bar's own view. When attachToParent is
    // true, parent must be non-null before addView runs.
    View root = inflater.inflate(R.layout.home_announcement_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeAnnouncementBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup sets id first. If the text is missing, id stays R.id.announcementText at the
      // break, and closeButton is never searched.
      id = R.id.announcementText;
      TextView announcementText = ViewBindings.findChildViewById(rootView, id);
      if (announcementText == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // Reached only when both views were found. A root that is not a RelativeLayout throws
      // ClassCastException here instead of the missing-view exception.
      return new HomeAnnouncementBarBinding((RelativeLayout) rootView, announcementText, closeButton);
    }
    // Turns the failed id into its resource name so the message names the missing entry, not a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
