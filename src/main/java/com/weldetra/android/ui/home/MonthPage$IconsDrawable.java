/*
 * Draws a row of icons right-aligned across the canvas it is given, each stretched to the full
 * canvas height.
 */
package com.weldetra.android.ui.home;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;

public class MonthPage$IconsDrawable extends Drawable {
    private final Drawable[] icons;
    private final int iconWidth;

    public MonthPage$IconsDrawable(Drawable[] icons) {
        this.icons = icons;
        if (icons.length > 0) {
            // Every icon is laid out with the first icon's intrinsic width; an empty array gives
            // width 0, and draw then paints nothing.
            this.iconWidth = icons[0].getIntrinsicWidth();
            return;
        }
        this.iconWidth = 0;
    }

    // icons are drawn side by side, aligned to the right edge
    public void draw(Canvas canvas) {
        // For example, a canvas 100 wide with two icons 20 wide draws the first from 60 to 80 and
        // the second from 80 to 100.
        int currentLeft = canvas.getWidth() - (this.icons.length * this.iconWidth);
        for (Drawable icon : this.icons) {
            icon.setBounds(currentLeft, 0, currentLeft + this.iconWidth, canvas.getHeight());
            icon.draw(canvas);
            currentLeft += this.iconWidth;
        }
    }

    public void setAlpha(int alpha) {
    }

    public void setColorFilter(ColorFilter cf) {
    }

    public int getOpacity() {
        return 0;
    }
}
