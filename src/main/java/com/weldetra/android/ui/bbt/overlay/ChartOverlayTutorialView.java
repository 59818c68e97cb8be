/*
 * Draws a veil over the whole view with a transparent circle cut out of it, centred horizontally
 * on the highlighted span set through the two setters.
 */
package com.weldetra.android.ui.bbt.overlay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

public class ChartOverlayTutorialView extends View {
    public float highlightX;
    public float highlightWidth;

    public Paint clearPaint;
    public float circleSize;
    public float padding;

    {
        // The instance initializer runs after View's constructor, so getContext is available here.
        // CLEAR mode makes the pixels it draws fully transparent.
        clearPaint = new Paint();
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        clearPaint.setColor(0x00FFFFFF);
        clearPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        float density = getContext().getResources().getDisplayMetrics().density;
        circleSize = 56 * density;
        padding = 2 * density;
    }

    public ChartOverlayTutorialView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    @SuppressLint("DrawAllocation")
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each draw builds a new bitmap, fills it with the veil colour, clears the circle out of
        // it and copies it onto the view.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.parseColor("#CCFFFFFF"));
        Canvas circleCanvas = new Canvas(bitmap);
        // At density 2, with highlightX 100 and width 40, the centre is (120, 56) and the radius
        // is 56 minus 8, which is 48.
        circleCanvas.drawCircle(highlightX + highlightWidth / 2f, circleSize / 2f,
                circleSize / 2f - padding * 2f, clearPaint);
        canvas.drawBitmap(bitmap, 0, 0, null);
    }

    /**
     * Only stores the value and requests no redraw, so it takes effect at the next draw.
     */
    public void setHighlightX(float highlightX) {
        this.highlightX = highlightX;
    }

    public void setHighlightWidth(float highlightWidth) {
        this.highlightWidth = highlightWidth;
    }
}
