/*
 * Shows a horizontal row of square thumbnails that Picasso loads from URL strings, and hides
 * itself when it gets none. setImages first makes the single inner LinearLayout hold exactly one
 * ImageView per image. It then binds each view to its URL and to a click that opens
 * PreviewActivity for that URL.
 */
package com.weldetra.android.prime.community.ui.profile;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.weldetra.android.prime.community.ui.PreviewActivity;
import com.weldetra.android.prime.ui.widget.OnSingleClickListener;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class ImageGallery extends HorizontalScrollView {
  private final float density;
  private final LinearLayout container;

  public ImageGallery(Context context, AttributeSet attrs) {
    super(context, attrs);

    container = new LinearLayout(context);
    addView(container, LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);

    density = getResources().getDisplayMetrics().density;
  }

  public void setImages(String[] images) {
    if (images == null || images.length == 0) {
      setVisibility(View.GONE);
      return;
    }

    setVisibility(View.VISIBLE);
    // reuse existing image views, only adding or removing to match the image count
    int changeCount = images.length - container.getChildCount();
    for (int i = 0; i < changeCount; i++) {
      ImageView iv = new ImageView(getContext());
      // Thumbnails are 80 dp square with 4 dp on each side; at density 2.0 that is 160 px with 8
      // px margins.
      int size = (int) (80 * density);
      LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
      lp.leftMargin = (int) (4 * density);
      lp.rightMargin = lp.leftMargin;
      container.addView(iv, lp);
    }

    // Removes from the front; every child is an ImageView with the same size and margins, so it
    // does not matter which ones go.
    for (int i = container.getChildCount(); i > images.length; i--) {
      container.removeViewAt(0);
    }

    for (int i = 0; i < images.length; i++) {
      final ImageView imageView = (ImageView) container.getChildAt(i);
      final String url = images[i];

      RequestCreator request = Picasso.with(getContext())
          .load(url);

      // fit waits until the view has its size and scales the image to it, and centerCrop then
      // fills the square without distortion.
      request.fit();

      request.centerCrop().into(imageView, null);

      imageView.setOnClickListener(new OnSingleClickListener() {
        @Override public void onSingleClick(View v) {
          Context context = getContext();
          Intent intent = PreviewActivity.createIntent(context, url);
          context.startActivity(intent);
        }
      });
    }
  }
}
