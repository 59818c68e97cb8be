/*
 * Shows a row of removable thumbnails for image paths. The images list defines the order, and
 * child view i always shows path i. refreshViews reuses existing children by index, inflates new
 * ones for extra paths, and loads each path with Picasso as a center-cropped square. Removing an
 * image, by tapping its remove button or through a failed load, drops both the view and the path
 * at that index and then runs refreshViews again so indices line up. getImages returns the current
 * paths as an array.
 */
package com.weldetra.android.prime.community.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.weldetra.android.prime.R;
import com.weldetra.android.prime.utils.ResourceUtil;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class InsertedImageGallery extends LinearLayout {
  final List<String> images = new ArrayList<String>();
  private final LayoutInflater inflater;
  private final int imageSize;

  public InsertedImageGallery(Context context, AttributeSet attrs) {
    super(context, attrs);
    inflater = LayoutInflater.from(context);
    ResourceUtil resourceUtil = new ResourceUtil(context);
    // 50 dp converted to pixels for this screen's density, used as both thumbnail width and
    // height.
    imageSize = resourceUtil.dpToPx(50);
  }

  public final void addImages(String... imagePaths) {
    Collections.addAll(images, imagePaths);
    refreshViews();
  }

  public final void addImage(String imagePath) {
    addImages(imagePath);
  }

  private void refreshViews() {
    Context context = getContext();
    for (int i = 0; i < images.size(); i++) {
      View v;
      // True when no child exists yet at index i. For example, with 2 children and 3 paths, i = 2
      // inflates and appends a new item.
      if (i > getChildCount() - 1) {
        v = inflater.inflate(R.layout.community_gallery_image_item, this, false);
        addView(v);
      } else {
        v = getChildAt(i);
      }

      // The remove button is made visible only by a successful load.
      final View removeButton = v.findViewById(R.id.remove_button);
      ImageView imageView = (ImageView) v.findViewById(R.id.image_view);
      // Captured for the callbacks. After removing index 0 from [a, b, c], the paths become [b,
      // c]; the refresh reloads child 0 with b and resets its listener to position 0.
      final int position = i;
      Picasso.with(context).load(images.get(i))
          .resize(imageSize, imageSize).centerCrop().into(imageView, new Callback() {
        @Override
        public void onSuccess() {
          removeButton.setVisibility(View.VISIBLE);
        }

        @Override
        public void onError() {
          // A failed load removes the view and its path, then rebuilds so views and paths match.
          removeView(getChildAt(position));
          images.remove(position);
          refreshViews();
        }
      });

      removeButton.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          InsertedImageGallery.this.removeView(getChildAt(position));
          images.remove(position);
          refreshViews();
        }
      });
    }
  }

  public String[] getImages() {
    // Sizing the array to the list means the list fills this new array, so later gallery changes
    // do not affect the returned value.
    return images.toArray(new String[images.size()]);
  }
}
