/*
 * Click handler for one gallery image: onSingleClick starts the Intent that
 * PreviewActivity.createIntent builds for the stored URL, using the gallery's context to do so.
 */
package com.weldetra.android.prime.community.ui.customizeview;

import android.content.Context;
import android.view.View;

import com.weldetra.android.prime.community.ui.PreviewActivity;
import com.weldetra.android.prime.ui.widget.OnSingleClickListener;

class ImageGalleryPreviewClickListener extends OnSingleClickListener {
  final ImageGallery gallery;
  final String url;

  ImageGalleryPreviewClickListener(ImageGallery gallery, String url) {
    super();
    this.gallery = gallery;
    this.url = url;
  }

  @Override
  public final void onSingleClick(View view) {
    Context context = this.gallery.getContext();
    context.startActivity(PreviewActivity.createIntent(context, this.url));
  }
}
