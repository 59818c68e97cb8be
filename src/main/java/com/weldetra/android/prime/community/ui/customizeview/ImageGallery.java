/*
 * Shows a horizontally scrolling row of remote images, each opening a preview screen when tapped.
 * The scroll view holds a single LinearLayout whose ImageView children setImages reuses: it adds
 * or removes children until their count matches the URL array, then loads each URL into the child
 * at the same index with Picasso and gives that child a click listener for the URL.
 */
package com.weldetra.android.prime.community.ui.customizeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class ImageGallery extends HorizontalScrollView {

  private final LinearLayout childContainer;
  private final float density;

  public ImageGallery(Context context, AttributeSet attrs) {
    super(context, attrs);
    childContainer = new LinearLayout(context);
    addView(childContainer, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    density = getResources().getDisplayMetrics().density;
  }

  public void setImages(String[] images) {
    if (images == null || images.length == 0) {
      setVisibility(View.GONE);
      return;
    }
    setVisibility(View.VISIBLE);

    for (int missing = images.length - childContainer.getChildCount(); missing > 0; missing--) {
      ImageView imageView = new ImageView(getContext());
      // Sizes are in dp scaled by density; at density 2.0 each image is 160 px square with 8 px
      // margins on each side.
      int size = (int) (80 * density);
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
      params.leftMargin = (int) (4 * density);
      params.rightMargin = params.leftMargin;
      childContainer.addView(imageView, params);
    }

    for (int excessive = childContainer.getChildCount() - images.length; excessive > 0; excessive--) {
      // Removing from the front is enough because every remaining child is rebound below; 5
      // children and 3 URLs leave 3 views showing those 3 URLs.
      childContainer.removeViewAt(0);
    }

    for (int i = 0; i < images.length; i++) {
      ImageView target = ((ImageView) childContainer.getChildAt(i));

      final String url = images[i];

      RequestCreator creator = Picasso.with(getContext()).load(url);
      // fit() sizes the image to the target's laid-out bounds, and centerCrop fills that square by
      // cropping the overflow.
      creator.fit();
      creator.centerCrop().into(target, null);

      target.setOnClickListener(new ImageGalleryPreviewClickListener(this, url));
    }
  }
}
