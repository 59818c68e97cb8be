// Stand-in for com.google.android.gms.ads.nativead.AdChoicesView (play-services-ads, not served
// here): the FrameLayout a native ad's AdChoices icon goes into; no ad fills it here.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public final class AdChoicesView extends FrameLayout {

  public AdChoicesView(Context context) {
    super(context);
  }

  public AdChoicesView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public AdChoicesView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
