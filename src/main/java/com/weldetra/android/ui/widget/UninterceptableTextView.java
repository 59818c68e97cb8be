/*
 * A text view whose onTouchEvent always returns false, so a touch reaching it is passed on to its
 * parent instead of stopping at the text.
 */
package com.weldetra.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

public class UninterceptableTextView extends AppCompatTextView {

  public UninterceptableTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override public final boolean onTouchEvent(MotionEvent event) {
     /* never consume touches */
    return false;
  }
}
