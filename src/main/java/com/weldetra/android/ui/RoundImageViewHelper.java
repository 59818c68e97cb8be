/*
 * Shows an image in an ImageView clipped to a circle. A URL is loaded by Picasso with a round
 * transformation, while an empty or null URL gives either a circular default photo or nothing at
 * all.
 */
package com.weldetra.android.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.weldetra.android.R;

import com.weldetra.android.trion.utils.ImageHelper;
import com.weldetra.android.trion.utils.ImageHelper.RoundTransformation;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class RoundImageViewHelper
{
  public static void loadRoundImage(final ImageView imageView, String url, boolean showPlaceholder)
  {
    if (TextUtils.isEmpty(url))
    {
      if (showPlaceholder)
      {
        // The default photo is decoded and rounded on the calling thread; only setting it on the
        // view is posted to the view's queue.
        final Bitmap bitmap = ImageHelper.toCircle(BitmapFactory.decodeResource(imageView.getContext().getResources(), R.drawable.ic_default_user_photo));
        imageView.post(new Runnable()
        {
          public final void run()
          {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageBitmap(bitmap);
          }
        });
      }
    }
    else
    {
      RequestCreator requestCreator = Picasso.with(imageView.getContext()).load(url);
      requestCreator.fit();
      requestCreator.transform(new ImageHelper.RoundTransformation()).centerCrop().into(imageView, new Callback()
      {
        // On failure the view's visibility is left as it was; only a successful load makes it
        // visible.
        public final void onError()
        {
        }

        public final void onSuccess()
        {
          imageView.setVisibility(View.VISIBLE);
        }
      });
    }
  }
}
