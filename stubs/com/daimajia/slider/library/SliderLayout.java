// Stand-in for com.daimajia.slider.library.SliderLayout (the AndroidImageSlider library by
// daimajia, not served by Maven Central): a layout holding the slider views it pages through.
package com.daimajia.slider.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;

import java.util.ArrayList;
import java.util.List;

public class SliderLayout extends RelativeLayout {
  private final List<BaseSliderView> sliders = new ArrayList<>();
  private boolean autoCycle = true;

  public SliderLayout(Context context) {
    super(context);
  }

  public SliderLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public SliderLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public <T extends BaseSliderView> void addSlider(T slider) {
    sliders.add(slider);
  }

  public void removeAllSliders() {
    sliders.clear();
  }

  public void stopAutoCycle() {
    autoCycle = false;
  }

  public void startAutoCycle() {
    autoCycle = true;
  }
}
