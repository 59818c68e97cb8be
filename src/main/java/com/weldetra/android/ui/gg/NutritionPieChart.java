/*
 * Draws a pie with one coloured slice per input percentage, plus a grey remainder slice that runs
 * to 360 degrees, and labels each non-empty slice with its percentage. It also reports which slice
 * a tap lands in. setValues turns the percentages into the Item list of start and end angles and
 * requests a redraw. onDraw reads that list together with the square computed in onSizeChanged,
 * and the gesture detector's onDown maps a tap to an angle and searches the same list.
 * setValuesAnimated steps animatedValues toward new targets and feeds every frame through
 * setValues, which must run on the main thread.
 */
package com.weldetra.android.ui.gg;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.annotation.ColorInt;
import androidx.core.view.GestureDetectorCompat;

import com.weldetra.android.R;
import com.weldetra.android.prime.utils.ResourceUtil;
import com.weldetra.android.prime.utils.ThreadUtil;
import com.google.common.base.Preconditions;

import java.util.ArrayList;

public class NutritionPieChart extends View {

  private static final int DEFAULT_TEXT_SIZE_DP = 12;
  private static final int DEFAULT_PADDING_DP = 3;

  public final GestureDetectorCompat gestureDetector;
  /**
   * Holds the values last passed to setValues. setValuesAnimated snapshots it as its starting
   * point, so a new animation continues from what is currently drawn.
   */
  public final int[] animatedValues = new int[3];

  public OnPieSelectedListener listener;

  public ArrayList<Item> items = new ArrayList<>();
  public Paint paint;
  public RectF bounds;
  public int padding;
  public float left;
  public float top;
  public float right;
  public float bottom;
  public int diameter;

  public int emptyColor;
  public int textColor;

  @ColorInt public final int[] sliceColors;

  public NutritionPieChart(Context context, AttributeSet attrs) {
    super(context, attrs);

    Resources res = getResources();

    emptyColor = Color.parseColor("#CDCDCD");
    textColor = res.getColor(R.color.white);
    sliceColors = new int[] {
        res.getColor(R.color.carbohydrates),
        res.getColor(R.color.fat),
        res.getColor(R.color.protein)};
    ResourceUtil resourceUtil = new ResourceUtil(getContext());

    gestureDetector = new GestureDetectorCompat(context, new GestureDetector.SimpleOnGestureListener() {
      @Override public boolean onDown(MotionEvent e) {
        if (listener == null) {
          return false;
        }
        float evtX = e.getX();
        float evtY = e.getY();

        // Taps outside the pie's square, grown by padding on each side, are ignored. A selected
        // slice shifted outward by padding therefore still counts.
        if (evtX < left - padding || evtX > right + padding
            || evtY < top - padding || evtY > bottom + padding) {
          return false;
        }

        float centerX = (left + right) / 2f;
        float centerY = (bottom + top) / 2f;

        // atan gives -90..90 degrees. Adding 180 on the left half and 360 in the upper-right
        // quarter maps this to 0..360 clockwise from the positive x axis (screen y grows
        // downward), the same convention drawArc uses. Example: dx=10, dy=-10 gives -45+360=315,
        // and dx=-10, dy=10 gives -45+180=135. A tap straight above the centre has dx=0, so
        // atan(-Infinity) gives -90, which becomes 270.
        double degree = Math.toDegrees(Math.atan(((evtY - centerY) / (evtX - centerX))));
        if (evtX < centerX) {
          degree += 180;
        } else if (evtY < centerY) {
          degree += 360;
        }

        // The grey remainder slice is also in items, so a tap on it reports an index equal to the
        // number of percentages, for example 3.
        for (int i = 0; i < items.size(); i++) {
          Item item = items.get(i);
          if (degree <= item.endAngle && degree >= item.startAngle) {
            listener.onPieSelected(i);
            return true;
          }
        }

        return false;
      }
    });

    paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setStrokeWidth(2f);
    paint.setStyle(Paint.Style.FILL);
    paint.setTextAlign(Paint.Align.CENTER);
    paint.setTextSize(resourceUtil.dpToPx(DEFAULT_TEXT_SIZE_DP));
    padding = resourceUtil.dpToPx(DEFAULT_PADDING_DP);

    if (isInEditMode()) {
      setValues(new int[] {20, 20, 60}, -1);
    }
  }

  /**
   * Animate the value update
   */
  public final void setValuesAnimated(final int[] targetValues, final int selected, boolean animate) {
    // Every animation frame calls setValues with -1, so no slice is offset while animating; the
    // selected argument is used only on the non-animated path.
    if (animate) {
      clearAnimation();
      final int[] startValues = new int[3];
      // The animation overwrites animatedValues on every frame, so interpolation needs this fixed
      // copy of the starting values.
      System.arraycopy(animatedValues, 0, startValues, 0, 3);
      Animation animation = new Animation() {
        @Override public void applyTransformation(float interpolatedTime, Transformation t) {
          super.applyTransformation(interpolatedTime, t);
          for (int i = 0; i < startValues.length; i++) {
            // Integer interpolation, for example start 20, target 60 at time 0.5 gives
            // 20+(int)(40*0.5)=40.
            animatedValues[i] =
                startValues[i] + (int) ((targetValues[i] - startValues[i]) * interpolatedTime);
          }
          setValues(animatedValues, -1);
        }
      };
      animation.setDuration(200);
      animation.setRepeatCount(0);
      setAnimation(animation);
    } else {
      setValues(targetValues, selected);
    }
  }

  public final void setValues(int[] percentages, int selected) {
    // The copy and the clear run before the checks, so a rejected call still leaves items empty
    // and animatedValues overwritten. More than three percentages overflows both animatedValues
    // and sliceColors.
    System.arraycopy(percentages, 0, animatedValues, 0, percentages.length);
    items.clear();

    // validate
    Preconditions.checkState(ThreadUtil.isMainThread());
    for (int per : percentages) {
      Preconditions.checkArgument(per >= 0);
    }

    float startAngle = 0;
    for (int i = 0; i < percentages.length; i++) {
      int percentage = percentages[i];
      Item item = new Item();
      item.color = sliceColors[i];
      item.startAngle = startAngle;
      // Angles accumulate, so {20, 20, 60} gives slices 0–72, 72–144 and 144–360, and the
      // remainder slice becomes 360–360.
      startAngle = startAngle + percentage / 100f * 360;
      item.endAngle = startAngle;
      item.label = percentage + "%";
      // A selected value of -1, or any out-of-range index, marks no slice.
      item.selected = selected == i;
      items.add(item);
    }

    Item item = new Item();
    item.color = emptyColor;
    item.startAngle = startAngle;
    item.endAngle = 360;
    items.add(item);

    invalidate();
  }


  @Override public final void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    // bounds is created in onSizeChanged, so nothing is drawn before the first size pass.
    if (bounds == null) {
      return;
    }

    final int n = items.size();
    for (int i = 0; i < n; i++) {
      Item item = items.get(i);
      paint.setColor(item.color);
      float centerAngle = (item.startAngle + item.endAngle) / 2f;
      double rad = Math.toRadians(centerAngle);
      // Each slice is shifted along its mid-angle by 1 px, or by padding when selected, which
      // separates slices and pops the selected one outward. For example, a slice centred at 90
      // degrees moves straight down.
      float paddingX = (float) Math.cos(rad) * (item.selected ? padding : 1);
      float paddingY = (float) Math.sin(rad) * (item.selected ? padding : 1);
      bounds.set(left + paddingX, top + paddingY, right + paddingX, bottom + paddingY);
      canvas.drawArc(bounds, item.startAngle, item.endAngle - item.startAngle, true, paint);
    }

    paint.setColor(textColor);
    int centerX = getWidth() / 2;
    int centerY = getHeight() / 2;
    // diameter / 2 is integer division before widening to double. Labels then sit at half of this,
    // a quarter of the diameter from the view centre.
    final double textRadius = diameter / 2;
    for (int i = 0; i < n; i++) {
      Item item = items.get(i);
      // Zero-width slices get no label. The remainder slice is also skipped by the label check
      // below because it has no label.
      if (item.startAngle == item.endAngle) {
        continue;
      }

      if (!TextUtils.isEmpty(item.label)) {
        float centerAngle = item.startAngle + (item.endAngle - item.startAngle) / 2;
        double rad = Math.toRadians(centerAngle);
        double paddingX = Math.cos(rad) * textRadius;
        double paddingY = Math.sin(rad) * textRadius;
        canvas.drawText(item.label, (float) (centerX + paddingX / 2),
            (float) (centerY + paddingY / 2), paint);
      }
    }
  }

  @Override
  public final void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    // The pie is inset by padding on each side so a shifted slice stays inside the view. For
    // example, w=300, h=200, padding=6 gives diameter 188, left 56, top 6, right 244, bottom 194.
    diameter = Math.min(w, h) - padding * 2;
    left = (w - diameter) / 2;
    top = (h - diameter) / 2;
    right = w - left;
    bottom = h - top;
    bounds = new RectF();
  }

  @Override public final boolean onTouchEvent(MotionEvent event) {
    // Selection happens in the detector's onDown, so only the down event matters here; the
    // returned value still comes from View.
    this.gestureDetector.onTouchEvent(event);
    return super.onTouchEvent(event);
  }

  public void setOnPieSelectedListener(OnPieSelectedListener listener) {
    this.listener = listener;
  }

  /**
   * One pie slice, with angles in degrees clockwise from the positive x axis as drawArc expects.
   */
  public static class Item {
    @ColorInt public int color;
    public float startAngle;
    public float endAngle;
    public String label;
    public boolean selected;
  }

  public interface OnPieSelectedListener {
    void onPieSelected(int selectedIndex);
  }
}
