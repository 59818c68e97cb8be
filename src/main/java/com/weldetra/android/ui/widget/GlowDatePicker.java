/*
 * Date picker that only chooses which theme the MaterialDatePicker base uses.
 */
package com.weldetra.android.ui.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import com.weldetra.android.trion.widget.MaterialDatePicker;

public class GlowDatePicker extends MaterialDatePicker {
  public GlowDatePicker(Context context, AttributeSet attrs) {
    super(context, attrs, 0);
  }

  /**
   * Only API 24 itself matches; 25 and above get 3 like earlier versions.
   */
  @Override public int getTheme() {
    // Android 7.0 uses the default theme
    return Build.VERSION.SDK_INT == Build.VERSION_CODES.N ? 0 : 3;
  }
}
