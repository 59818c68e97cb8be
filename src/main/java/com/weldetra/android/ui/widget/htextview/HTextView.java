package com.weldetra.android.ui.widget.htextview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view that shows each new text with an animation: the new text fades in.
 */
public class HTextView extends AppCompatTextView {

  private static final long ANIMATION_DURATION = 400;

  public HTextView(Context context) {
    super(context);
  }

  public HTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public HTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public void animateText(CharSequence text) {
    animate().cancel();
    setAlpha(0f);
    setText(text);
    animate().alpha(1f).setDuration(ANIMATION_DURATION).start();
  }
}
