/*
 * Holds direct references to the views of the home_card_topic layout, so callers can fill in a
 * topic card without repeated lookups. Either inflate overload creates the layout and passes its
 * root to bind. bind can also take a root inflated elsewhere: it looks up eleven required children
 * in a fixed order and builds the instance. Any absent child makes bind throw, so an instance
 * returned by bind has every field set. The bottom action section is stored as its own nested
 * binding rather than as a raw view.
 */
package com.weldetra.android.databinding;

import com.weldetra.android.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * View binding of home_card_topic: a community topic in the home feed, with its card name, title,
 * text, one large or up to three small images, and the bottom action section.
 */
public final class HomeCardTopicBinding implements ViewBinding {
  /**
   * The inflated top-level view. bind casts the root to LinearLayout, so a layout with a different
   * root type fails there with ClassCastException.
   */
  public final LinearLayout rootView;

  public final ImageView dismissView;

  public final TextView cardNameLabel;

  public final TextView titleText;

  public final TextView contentText;

  public final SimpleDraweeView singleImage;

  public final LinearLayout multiImageContainer;

  public final SimpleDraweeView imageView1;

  public final SimpleDraweeView imageView2;

  public final SimpleDraweeView imageView3;

  public final TextView moreImagesLabel;

  /**
   * Nested binding for the included bottom section, built by HomeFeedBottomSectionBinding.bind
   * from the view found under R.id.actionLayout.
   */
  public final HomeFeedBottomSectionBinding actionLayout;

  /**
   * Stores the views as given, without checks; only bind ensures that none of them is null.
   */
  public HomeCardTopicBinding(LinearLayout rootView, ImageView dismissView, TextView cardNameLabel,
      TextView titleText, TextView contentText, SimpleDraweeView singleImage,
      LinearLayout multiImageContainer, SimpleDraweeView imageView1, SimpleDraweeView imageView2,
      SimpleDraweeView imageView3, TextView moreImagesLabel,
      HomeFeedBottomSectionBinding actionLayout) {
    this.rootView = rootView;
    this.dismissView = dismissView;
    this.cardNameLabel = cardNameLabel;
    this.titleText = titleText;
    this.contentText = contentText;
    this.singleImage = singleImage;
    this.multiImageContainer = multiImageContainer;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.moreImagesLabel = moreImagesLabel;
    this.actionLayout = actionLayout;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static HomeCardTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes the parent to the inflater only for layout params and never lets it attach. The root is
   * added by hand when attachToParent is true, so that flag requires a non-null parent. Example:
   * inflate(inflater, list, false) yields a root sized for list but not inside it.
   */
  @NonNull
  public static HomeCardTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_card_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the required IDs in order inside the labeled block. id always holds the ID just
   * searched, so when a lookup returns null the break leaves id naming the missing view, and its
   * resource name goes into the thrown NullPointerException.
   */
  @NonNull
  public static HomeCardTopicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dismissView;
      ImageView dismissView = ViewBindings.findChildViewById(rootView, id);
      if (dismissView == null) {
        break missingId;
      }

      id = R.id.cardNameLabel;
      TextView cardNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardNameLabel == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.contentText;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.singleImage;
      SimpleDraweeView singleImage = ViewBindings.findChildViewById(rootView, id);
      if (singleImage == null) {
        break missingId;
      }

      id = R.id.multiImageContainer;
      LinearLayout multiImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (multiImageContainer == null) {
        break missingId;
      }

      id = R.id.imageView1;
      SimpleDraweeView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      SimpleDraweeView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      SimpleDraweeView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.moreImagesLabel;
      TextView moreImagesLabel = ViewBindings.findChildViewById(rootView, id);
      if (moreImagesLabel == null) {
        break missingId;
      }

      id = R.id.actionLayout;
      // Looked up as a plain View and handed to the nested binding's bind, which resolves the
      // included section's own children.
      View actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }
      HomeFeedBottomSectionBinding binding_actionLayout = HomeFeedBottomSectionBinding.bind(actionLayout);

      return new HomeCardTopicBinding((LinearLayout) rootView, dismissView, cardNameLabel, titleText, contentText, singleImage, multiImageContainer, imageView1, imageView2, imageView3, moreImagesLabel, binding_actionLayout);
    }
    // Reached only through a break. getResourceName turns the numeric id into a package:type/entry
    // string for the message, for example one ending in id/titleText when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
