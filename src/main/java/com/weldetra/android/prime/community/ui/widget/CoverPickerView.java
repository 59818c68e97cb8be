/*
 * Horizontal LinearLayout that inflates the cover_picker_view layout into itself when built from
 * XML.
 */
package com.weldetra.android.prime.community.ui.widget;

import com.weldetra.android.prime.R;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;


public class CoverPickerView extends LinearLayout {

  public CoverPickerView(Context context, AttributeSet attrs) {
    super(context, attrs, 0);
    // Passing this as root attaches the inflated views as children.
    inflate(context, R.layout.cover_picker_view, this);
    setOrientation(HORIZONTAL);
  }
}
