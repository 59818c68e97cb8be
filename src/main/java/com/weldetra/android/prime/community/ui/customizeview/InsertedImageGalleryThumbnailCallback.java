package com.weldetra.android.prime.community.ui.customizeview;

import android.view.View;

import com.squareup.picasso.Callback;

/**
 * Load result for one thumbnail: onSuccess shows the remove button, onError removes the item's view and path
 * at the captured position.
 */
class InsertedImageGalleryThumbnailCallback implements Callback {
  final InsertedImageGallery gallery;
  final View view;
  final int position;

  InsertedImageGalleryThumbnailCallback(InsertedImageGallery gallery, View view, int position) {
    this.gallery = gallery;
    this.view = view;
    this.position = position;
  }

  @Override
  public final void onSuccess() { this.view.setVisibility(View.VISIBLE); }

  @Override
  public final void onError() {
    // The path goes with the view, and updateViews rebinds the rest, as the remove button does.
    this.gallery.removeView(this.gallery.getChildAt(this.position));
    this.gallery.images.remove(this.position);
    InsertedImageGallery.refreshViews(this.gallery);
  }
}
