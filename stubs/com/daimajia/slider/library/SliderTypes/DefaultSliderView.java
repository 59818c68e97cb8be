// Stand-in for com.daimajia.slider.library.SliderTypes.DefaultSliderView (the AndroidImageSlider
// library by daimajia, not served by Maven Central): a slide showing only its image.
package com.daimajia.slider.library.SliderTypes;

import android.content.Context;

public class DefaultSliderView extends BaseSliderView {
  public DefaultSliderView(Context context) {
    super(context);
  }
}
