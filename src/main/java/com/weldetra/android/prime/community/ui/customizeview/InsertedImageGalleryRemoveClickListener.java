/*
 * Remove-button handler for one inserted image: it drops the child view and the path at its
 * captured position, then rebinds the rest.
 */
package com.weldetra.android.prime.community.ui.customizeview;

import android.view.View;

class InsertedImageGalleryRemoveClickListener implements View.OnClickListener {
  final InsertedImageGallery gallery;
  final int position;

  InsertedImageGalleryRemoveClickListener(InsertedImageGallery gallery, int position) {
    this.gallery = gallery;
    this.position = position;
  }

  @Override
  public void onClick(View view) {
    // Example: with paths [a, b, c], removing position 1 leaves [a, c], and the refresh rebinds
    // the two remaining items to indices 0 and 1.
    this.gallery.removeView(this.gallery.getChildAt(this.position));
    this.gallery.images.remove(this.position);
    InsertedImageGallery.refreshViews(this.gallery);
  }
}
