package com.weldetra.android.prime.community.ui.customizeview;

import android.view.View;

import com.squareup.picasso.Callback;

/**
 * Load result for one thumbnail: a() shows the remove button, b() removes the item's view at the
 * captured position.
 */
class InsertedImageGallery$1 implements Callback {
  final InsertedImageGallery gallery;
  final View view;
  final int position;

  InsertedImageGallery$1(InsertedImageGallery gallery, View view, int position) {
    this.gallery = gallery;
    this.view = view;
    this.position = position;
  }

  @Override
  public final void onSuccess() { this.view.setVisibility(0); }

  @Override
  public final void onError() { this.gallery.removeView(this.gallery.getChildAt(this.position)); }
}
