package com.weldetra.android.ui.home;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Lays two covers over its children, leaving a band between them open: the top cover runs from
 * the top edge down to topCoverHeight, the bottom cover from bottomCoverTop to the bottom edge. A
 * cover whose drawable is null is not drawn.
 */
public class CoverView extends FrameLayout {

  public int topCoverHeight;
  public int bottomCoverTop;
  public Drawable topCoverDrawable;
  public Drawable bottomCoverDrawable;

  public CoverView(Context context) {
    super(context);
  }

  public CoverView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public CoverView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected void dispatchDraw(Canvas canvas) {
    super.dispatchDraw(canvas);
    // The covers are drawn after the children so they lie on top of them.
    if (topCoverDrawable != null && topCoverHeight > 0) {
      topCoverDrawable.setBounds(0, 0, getWidth(), topCoverHeight);
      topCoverDrawable.draw(canvas);
    }
    if (bottomCoverDrawable != null && bottomCoverTop < getHeight()) {
      bottomCoverDrawable.setBounds(0, Math.max(0, bottomCoverTop), getWidth(), getHeight());
      bottomCoverDrawable.draw(canvas);
    }
  }
}
