// Stand-in for com.daimajia.slider.library.SliderTypes.BaseSliderView (the AndroidImageSlider
// library by daimajia, not served by Maven Central): one slide with an image url, a scale type and a
// click listener.
package com.daimajia.slider.library.SliderTypes;

import android.content.Context;

public abstract class BaseSliderView {
  protected final Context mContext;
  private String url;
  private ScaleType scaleType = ScaleType.Fit;
  private OnSliderClickListener onSliderClickListener;

  public enum ScaleType {
    CenterCrop, CenterInside, Fit, FitCenterCrop
  }

  public interface OnSliderClickListener {
    void onSliderClick(BaseSliderView slider);
  }

  protected BaseSliderView(Context context) {
    mContext = context;
  }

  public BaseSliderView image(String url) {
    this.url = url;
    return this;
  }

  public String getUrl() {
    return url;
  }

  public BaseSliderView setScaleType(ScaleType type) {
    scaleType = type;
    return this;
  }

  public ScaleType getScaleType() {
    return scaleType;
  }

  public BaseSliderView setOnSliderClickListener(OnSliderClickListener listener) {
    onSliderClickListener = listener;
    return this;
  }

  public Context getContext() {
    return mContext;
  }
}
