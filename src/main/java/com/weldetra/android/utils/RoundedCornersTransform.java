/*
 * A Picasso transformation that clips an image to a rectangle with a separate radius at each
 * corner. The constructor clamps negative radii to zero and builds a RoundRectShape and a cache
 * key from the radii. transform fills the shape into a new bitmap of the same size, then draws the
 * source with SRC_IN, so only pixels inside the shape remain.
 */
package com.weldetra.android.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.shapes.RoundRectShape;

import graphics.StaticHelpers;

import com.squareup.picasso.Transformation;

public class RoundedCornersTransform implements Transformation {
    public final RoundRectShape shape;
    public final String cacheKey;

    public RoundedCornersTransform(float leftTop, float rightTop, float rightBottom, float leftBottom) {
        if (leftTop < 0) {
            leftTop = 0;
        }
        if (rightTop < 0) {
            rightTop = 0;
        }
        if (leftBottom < 0) {
            leftBottom = 0;
        }
        if(rightBottom < 0) {
            rightBottom = 0;
        }
        // RoundRectShape takes an x and a y radius for each corner, clockwise from the top left;
        // equal pairs give circular corners.
        float corners[] = { leftTop, leftTop, rightTop, rightTop, rightBottom, rightBottom, leftBottom, leftBottom };

        RectF inset = new RectF(0,0,0,0);
        shape = new RoundRectShape(corners, inset, null);
        cacheKey = "roundcorner_" + leftTop + "_" + rightTop + "_" + leftBottom + "_" + rightBottom;
    }

    @Override public Bitmap transform(Bitmap source) {
        if (source == null) {
            return null;
        }

        Bitmap.Config config = source.getConfig();
        if (config == null) {
            config = Bitmap.Config.ARGB_8888;
        }

        Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), config);
        Canvas canvas = new Canvas(output);
        Paint paint = StaticHelpers.createAntiAliasPaint(true);

        paint.setStyle(Paint.Style.FILL);

        shape.resize(output.getWidth(), output.getHeight());
        shape.draw(canvas, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(source, 0, 0, paint);

        // Picasso requires the source to be recycled whenever transform returns a new bitmap.
        source.recycle();

        return output;
    }

    @Override public String key() {
        return cacheKey;
    }
}
