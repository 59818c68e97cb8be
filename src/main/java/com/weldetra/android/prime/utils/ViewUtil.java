package com.weldetra.android.prime.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.weldetra.android.prime.community.ui.customizeview.BlockButton;

public class ViewUtil {

  private ViewUtil() {
  }

  /**
   * Makes the view (a loading or gating overlay) take every touch, so nothing under it gets clicked.
   */
  @SuppressLint("ClickableViewAccessibility")
  public static void blockClickThrough(View view) {
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override public boolean onTouch(View v, android.view.MotionEvent event) {
        return true;
      }
    });
  }

  /**
   * Makes a tap on the block button ask the server to flip the author's blocked state.
   */
  public static void setup(final BlockButton button) {
    button.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        button.requestBlockChange(!button.isChecked());
      }
    });
  }

  public static void blockTouches(View view) {
    blockClickThrough(view);
  }

  public static void setupLoadingView(View loadingView) {
    blockClickThrough(loadingView);
  }

  public static void initView(View progressLayout) {
    blockClickThrough(progressLayout);
  }

  public static void prepareView(View view) {
    blockClickThrough(view);
  }

  /**
   * Whether the point (in window coordinates) lies inside any of the shown views.
   */
  public static boolean isTouchInsideViews(int x, int y, View... views) {
    Rect rect = new Rect();
    int[] location = new int[2];
    for (View view : views) {
      if (view == null || view.getVisibility() != View.VISIBLE) {
        continue;
      }
      view.getLocationInWindow(location);
      rect.set(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
      if (rect.contains(x, y)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Lays the views side by side in one row: the first takes the free width, the rest wrap their content.
   */
  public static View createRow(Context context, View... views) {
    LinearLayout row = new LinearLayout(context);
    row.setOrientation(LinearLayout.HORIZONTAL);
    row.setGravity(Gravity.CENTER_VERTICAL);
    for (int i = 0; i < views.length; i++) {
      LinearLayout.LayoutParams params = i == 0
          ? new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1)
          : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
              LinearLayout.LayoutParams.WRAP_CONTENT);
      row.addView(views[i], params);
    }
    return row;
  }
}
