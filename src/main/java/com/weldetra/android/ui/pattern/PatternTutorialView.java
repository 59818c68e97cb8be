/*
 * Covers the whole view with a whitish veil that has one rectangle cut out of it. setRect supplies
 * the rectangle, and each onDraw builds the veil in an offscreen bitmap before copying that bitmap
 * onto the view's canvas.
 */
package com.weldetra.android.ui.pattern;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import timber.log.Timber;

public class PatternTutorialView extends View {
    private Paint paint;
    private RectF rect;

    public PatternTutorialView(Context context) {
        this(context, null);
    }

    public PatternTutorialView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PatternTutorialView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        paint = new Paint();
        // CLEAR mode makes drawRect wipe pixels to fully transparent instead of painting over
        // them, which is what cuts the hole in the veil.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        paint.setColor(0xFFFFFF);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
    }

    public void setRect(RectF hightLightRect) {
        this.rect = hightLightRect;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The veil is built in a separate bitmap because clearing directly on the view's canvas
        // would also wipe what lies beneath the view. The bitmap is recycled as soon as it has
        // been drawn.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.parseColor("#DDFFFFFF"));

        Canvas tempCanvas = new Canvas(bitmap);
        Timber.d("rectF = " + rect);
        tempCanvas.drawRect(rect, paint);

        canvas.drawBitmap(bitmap, 0, 0, null);
        bitmap.recycle();
    }
}
