// Stand-in for com.google.android.gms.ads.nativead.MediaView (play-services-ads, not served here):
// a FrameLayout that keeps the media content set on it and shows its main image when it has one.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.ads.MediaContent;

public class MediaView extends FrameLayout {

  private MediaContent mediaContent;
  private ImageView.ScaleType scaleType;

  public MediaView(Context context) {
    super(context);
  }

  public MediaView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public MediaView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public MediaContent getMediaContent() {
    return mediaContent;
  }

  public void setMediaContent(MediaContent mediaContent) {
    this.mediaContent = mediaContent;
    removeAllViews();
    if (mediaContent != null && mediaContent.getMainImage() != null) {
      ImageView image = new ImageView(getContext());
      if (scaleType != null) {
        image.setScaleType(scaleType);
      }
      image.setImageDrawable(mediaContent.getMainImage());
      addView(image);
    }
  }

  public void setImageScaleType(ImageView.ScaleType scaleType) {
    this.scaleType = scaleType;
  }
}
