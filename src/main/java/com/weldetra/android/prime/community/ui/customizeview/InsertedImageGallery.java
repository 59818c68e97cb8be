/*
 * Keeps a list of image paths and shows one inflated thumbnail item per path, each with a remove
 * button. The package-private images list is shared with the remove listener and the thumbnail
 * load callback. Each of these removes child i and path i, then calls refreshViews so that
 * updateViews rebinds every item to its current index.
 */
package com.weldetra.android.prime.community.ui.customizeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.weldetra.android.prime.R;
import com.weldetra.android.prime.utils.ResourceUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class InsertedImageGallery extends LinearLayout {
  private final LayoutInflater inflater;
  private final int imageSize;
  /**
   * Entry i pairs with child i; updateViews never removes children, so code that drops an entry
   * must remove the matching child itself before refreshing.
   */
  final List<String> images = new ArrayList<>();

  // Lets the remove-button listener refresh the private view update.
  static void refreshViews(InsertedImageGallery gallery) {
    gallery.updateViews();
  }

  public InsertedImageGallery(Context context, AttributeSet attrs) {
    super(context, attrs);
    inflater = LayoutInflater.from(context);
    ResourceUtil resourceUtil = new ResourceUtil(context);
    imageSize = resourceUtil.dpToPx(50);
  }

  public final void addImages(String... images) {
    Collections.addAll(this.images, images);
    updateViews();
  }

  private void updateViews() {
    Context context = getContext();
    for (int i = 0; i < images.size(); i++) {
      View childView;
      // A new item is inflated only when index i has no child yet; otherwise the existing child is
      // rebound.
      if (i > getChildCount() - 1) {
        childView = inflater.inflate(R.layout.community_gallery_image_item, this, false);
        addView(childView);
      } else {
        childView = getChildAt(i);
      }
      final View removeButton = childView.findViewById(R.id.remove_button);
      ImageView imageView = (ImageView) childView.findViewById(R.id.image_view);

      // The callback is given the remove button, so that button is shown only once this thumbnail
      // has loaded.
      Picasso.with(context).load(images.get(i)).resize(imageSize, imageSize).centerCrop().into(imageView,
          new InsertedImageGalleryThumbnailCallback(this, removeButton, i));

      // The listener captures i, so after a removal shifts the list, later items must be rebound
      // for their indices to match again.
      removeButton.setOnClickListener(new InsertedImageGalleryRemoveClickListener(this, i));
    }
  }

  public String[] getImages() {
    return images.toArray(new String[images.size()]);
  }
}
