/*
 * A RelativeLayout that, after drawing itself, clears a circle near its top-right edge with a
 * CLEAR transfer mode, leaving a transparent hole in what was drawn. Sizes are fixed in dp and
 * converted to pixels once, in the constructor.
 */
package com.weldetra.android.ui.bbt;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class CycleChartTutorialView extends RelativeLayout {

  public Paint paint;

  public float diameter;
  public float ringInset;
  public float overlayOffsetWide;
  public float overlayOffsetNarrow;
  public boolean overlay = false;

  public CycleChartTutorialView(Context context, AttributeSet attrs) {
    super(context, attrs, 0);

    paint = new Paint();
    paint.setColor(Color.WHITE);
    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    paint.setFlags(Paint.ANTI_ALIAS_FLAG);

    float density = getResources().getDisplayMetrics().density;
    diameter = 56.f * density;
    ringInset = 2.f * density;

    overlayOffsetWide = 108.f * density;
    overlayOffsetNarrow = 28.f * density;
  }

  @Override public void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    // Example with density 2 and width 1080: overlay gives centerX 1080 minus 216, or 864,
    // otherwise 1080 minus 56, or 1024. centerY is 56 and the radius is 56 minus 8, or 48, so the
    // hole is 4dp smaller than the 56dp diameter's half.
    float centerX =
        getWidth() - (overlay ? overlayOffsetWide : overlayOffsetNarrow);
    float centerY = diameter / 2.f;
    float radius = (diameter / 2.f) - (ringInset * 2f);

    canvas.drawCircle(centerX, centerY, radius, paint);
  }

  /**
   * Does not invalidate the view, so the new value appears only on the next draw.
   */
  public void setOverlay(boolean value) {
    this.overlay = value;
  }
}
