package com.weldetra.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;

/**
 * A horizontal scroller of adapter views that settles with one item selected. The scroll listener
 * hears onScrollStart when the user starts dragging or flinging and onScrollStop once the scroller
 * has settled on an item; a selection made in code alone does not count as a scroll.
 */
public class HSV extends Gallery implements AdapterView.OnItemSelectedListener {

  public interface OnScrollListener {
    void onScrollStart();

    void onScrollStop();
  }

  private OnScrollListener onScrollListener;
  private boolean scrolling;

  public HSV(Context context) {
    this(context, null);
  }

  public HSV(Context context, AttributeSet attrs) {
    this(context, attrs, android.R.attr.galleryStyle);
  }

  public HSV(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    setOnItemSelectedListener(this);
  }

  public void setOnScrollListener(OnScrollListener listener) {
    onScrollListener = listener;
  }

  public int getSelectedPosition() {
    return getSelectedItemPosition();
  }

  public void setSelectionWithAnimation(int position) {
    setSelection(position, true);
  }

  @Override public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
    startScroll();
    return super.onScroll(e1, e2, distanceX, distanceY);
  }

  @Override public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
    startScroll();
    return super.onFling(e1, e2, velocityX, velocityY);
  }

  private void startScroll() {
    if (!scrolling) {
      scrolling = true;
      if (onScrollListener != null) {
        onScrollListener.onScrollStart();
      }
    }
  }

  // The gallery reports a selection only once its movement has finished.
  @Override public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    if (scrolling) {
      scrolling = false;
      if (onScrollListener != null) {
        onScrollListener.onScrollStop();
      }
    }
  }

  @Override public void onNothingSelected(AdapterView<?> parent) {
  }
}
