/*
 * Bitmap helpers that crop an image to a centered oval, round its corners or blur it with
 * RenderScript, plus Picasso Transformation wrappers that apply them while images load. The crop
 * and corner helpers draw into a new ARGB_8888 bitmap through a Canvas and then recycle their
 * input, so callers must not use the passed bitmap afterwards. The wrappers rely on this, and
 * RoundWhiteBorderTransformation chains cropToCircle with a second draw. Each wrapper returns a
 * key string that Picasso uses to tell cached results apart.
 */
package com.weldetra.android.prime.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.squareup.picasso.Transformation;

public class ImageHelper {

    /**
     * Returns a bitmap the same size as the input, holding the centered square of the image scaled
     * to fill the whole bitmap and clipped to the oval inscribed in it. For square input that oval
     * is a circle.
     */
    public static Bitmap cropToCircle(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int startX = 0;
        int startY = 0;
        float left = 0;
        float top = 0;
        float right = 0;
        float bottom = 0;
        // Source rectangle: the centered square of the bitmap.
        if (width < height) {
            // Portrait case: a 200x300 bitmap gives the source square (0,50)-(200,250), trimming
            // 50 rows at the top and 50 at the bottom.
            right = (left = startX) + width;
            bottom = (top = startY + (height - width) / 2) + width;
        } else {
            // Landscape or square case: top stays 0 and the square is centered horizontally, so
            // 300x200 gives (50,0)-(250,200).
            bottom = startY + height;
            left = startX + (width - height) / 2;
            right = left + height;
        }
        // Create blank bitmap of equal size which will be output.
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        final Rect intersection = new Rect((int) left, (int) top, (int) right, (int) bottom);
        final RectF outerRect = new RectF(new Rect(0, 0, width, height));
        // Paint the bitmap onto a transparent rounded rectangle.
        paint.setAntiAlias(true);
        // Clears to transparent so pixels outside the oval keep alpha 0.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        // Corner radii equal to the full width and height turn the rounded rectangle into an oval,
        // and its grey only serves as an alpha mask.
        canvas.drawRoundRect(outerRect, width, height, paint);
        // SRC_IN keeps source pixels only where the mask was drawn, so the next draw is clipped to
        // the oval.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, intersection, new Rect(0, 0, width, height), paint);
        if (output != bitmap) {
            bitmap.recycle();
        }
        return output;
    }

    /**
     * Draws the whole bitmap through a clamped BitmapShader as a same-size rounded rectangle,
     * leaving the corners transparent. A round of 0 gives square corners, and the input is
     * recycled.
     */
    public static Bitmap roundCorners(Bitmap bitmap, int round) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        canvas.drawRoundRect
                (new RectF(0, 0, bitmap.getWidth() + 0, bitmap.getHeight() + 0), round, round, paint);

        if (output != bitmap) {
            bitmap.recycle();
        }
        return output;
    }

    /**
     * Applies an 18-pixel intrinsic blur and returns the result without recycling the input. If
     * RenderScript cannot be created, it returns the input itself, which callers detect by
     * identity.
     */
    static Bitmap blurBitmap(Bitmap bmp, Context context) {
        // Copy of the bitmap that receives the blurred result
        Bitmap outBitmap = Bitmap.createBitmap(bmp);

        // Instantiate a new Renderscript
        RenderScript rs;
        try {
            rs = RenderScript.create(context);
        } catch (Exception e) {
            e.printStackTrace();
            return bmp;
        }

        // Create the Allocations (in/out) with the Renderscript and the in/out bitmaps
        Allocation allIn = Allocation.createFromBitmap(rs, bmp, Allocation.MipmapControl.MIPMAP_FULL,
                Allocation.USAGE_SCRIPT);
        // The output allocation has the input's type, so the blur writes one pixel for each input
        // pixel.
        Allocation allOut = Allocation.createTyped(rs, allIn.getType());

        // Create an Intrinsic Blur Script using the Renderscript
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));

        // Perform the Renderscript
        blurScript.setInput(allIn);

        // Set the radius of the blur
        blurScript.setRadius(18f);

        blurScript.forEach(allOut);

        // Copy the final bitmap created by the out Allocation to the outBitmap
        allOut.copyTo(outBitmap);

        // Native resources are freed only after copyTo, since the result lives in allOut until
        // then.
        allIn.destroy();
        allOut.destroy();
        blurScript.destroy();
        rs.destroy();

        return outBitmap;
    }

    /**
     * Blurs each loaded image and recycles the source only when a different bitmap comes back, as
     * Picasso expects of transforms that replace their input.
     */
    public static class BlurTransformation implements Transformation {

        private final Context context;

        public BlurTransformation(Context context) {
            this.context = context;
        }

        @Override
        public Bitmap transform(Bitmap bitmap) {
            Bitmap toTransform = blurBitmap(bitmap, context);
            if (toTransform != bitmap) {
                bitmap.recycle();
            }
            return toTransform;
        }

        @Override
        public String key() {
            return "blur()";
        }
    }

    /**
     * Draws a white disc filling the bitmap, then the circular crop inset 4 pixels inside it,
     * which leaves a 4-pixel white ring.
     */
    public static class RoundWhiteBorderTransformation implements Transformation {

        public RoundWhiteBorderTransformation() {
        }

        @Override
        public Bitmap transform(Bitmap bitmap) {
            // cropToCircle already recycles bitmap, so only the intermediate cropped bitmap is
            // recycled here.
            Bitmap cropped = cropToCircle(bitmap);
            int width = cropped.getWidth();
            int height = cropped.getHeight();

            Bitmap output = Bitmap.createBitmap(width, height, cropped.getConfig());

            Canvas canvas = new Canvas(output);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.WHITE);
            RectF rectF = new RectF(0, 0, width, height);
            canvas.drawArc(rectF, 0, 360, true, paint);

            final float borderSize = 4;
            // A 100x100 image is drawn scaled into (4,4)-(96,96).
            RectF destRect = new RectF(borderSize, borderSize, width - borderSize, height
                    - borderSize);
            final Rect src = new Rect(0, 0, width, height);
            canvas.drawBitmap(cropped, src, destRect, paint);

            if (cropped != output) {
                cropped.recycle();
            }
            return output;
        }

        @Override
        public String key() {
            return "roundWhiteBorder()";
        }
    }

    /**
     * The input is recycled inside cropToCircle.
     */
    public static class RoundTransformation implements Transformation {

        @Override
        public Bitmap transform(Bitmap bitmap) {
            return cropToCircle(bitmap);
        }

        @Override
        public String key() {
            return "round()";
        }
    }

    /**
     * Uses a fixed 10-pixel corner radius, and the key embeds the radius so different radii would
     * cache separately.
     */
    public static class RoundTransformationWithRadius implements Transformation {
        private final int radius;

        public RoundTransformationWithRadius() {
            this.radius = 10;
        }

        @Override
        public Bitmap transform(Bitmap bitmap) {
            return roundCorners(bitmap, radius);
        }

        @Override
        public String key() {
            return "round(radius=" + radius + ")";
        }
    }
}
