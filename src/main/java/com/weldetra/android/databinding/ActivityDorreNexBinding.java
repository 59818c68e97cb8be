/*
 * Binds the registry list layout activity_dorre_nex to typed fields under a FrameLayout root: a
 * back button, a header frame with its image, a headline, the registry RecyclerView, two text
 * links and a progress bar. The two inflate overloads create the view tree and pass it to bind.
 * bind looks up the eight views in a fixed order and builds the binding through the private
 * constructor only when each one was found. Otherwise it throws, naming the first missing id.
 */
package com.weldetra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weldetra.android.R;

public final class ActivityDorreNexBinding implements ViewBinding {
  /**
   * Private, so callers reach it only through getRoot, which returns it already typed as
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final TextView headline;

  /**
   * Bound as a bare RecyclerView; nothing here sets its adapter or layout manager, and it shows no
   * rows until the screen supplies them.
   */
  @NonNull
  public final RecyclerView registryList;

  @NonNull
  public final TextView registerLaterLink;

  @NonNull
  public final TextView alreadyRegisteredLink;

  @NonNull
  public final ProgressBar loadingView;

  /**
   * Only bind calls this, after checking every lookup, which is why the fields can carry NonNull
   * without checks here.
   */
  private ActivityDorreNexBinding(@NonNull FrameLayout rootView, @NonNull ImageView backButton, @NonNull FrameLayout header, @NonNull ImageView headerImage, @NonNull TextView headline, @NonNull RecyclerView registryList, @NonNull TextView registerLaterLink, @NonNull TextView alreadyRegisteredLink, @NonNull ProgressBar loadingView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.header = header;
    this.headerImage = headerImage;
    this.headline = headline;
    this.registryList = registryList;
    this.registerLaterLink = registerLaterLink;
    this.alreadyRegisteredLink = alreadyRegisteredLink;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDorreNexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDorreNexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the returned view is the layout root, which bind
    // expects. Attaching happens through addView only when asked, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.activity_dorre_nex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDorreNexBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break out of the labelled block, it still holds the
    // id of the view that was not found.
    int id;
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.header_image;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.headline;
      TextView headline = ViewBindings.findChildViewById(rootView, id);
      if (headline == null) {
        break missingId;
      }

      id = R.id.registry_list;
      RecyclerView registryList = ViewBindings.findChildViewById(rootView, id);
      if (registryList == null) {
        break missingId;
      }

      id = R.id.register_later_link;
      TextView registerLaterLink = ViewBindings.findChildViewById(rootView, id);
      if (registerLaterLink == null) {
        break missingId;
      }

      id = R.id.already_registered_link;
      TextView alreadyRegisteredLink = ViewBindings.findChildViewById(rootView, id);
      if (alreadyRegisteredLink == null) {
        break missingId;
      }

      id = R.id.loading_view;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      return new ActivityDorreNexBinding((FrameLayout) rootView, backButton, header, headerImage, headline, registryList, registerLaterLink, alreadyRegisteredLink, loadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
