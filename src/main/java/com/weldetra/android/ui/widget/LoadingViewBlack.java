/*
 * Builds a translucent black overlay with a 50 dp progress spinner centered in it. It swallows
 * every touch, so views underneath cannot be tapped while it shows.
 */
package com.weldetra.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.weldetra.android.R;
import com.weldetra.android.prime.utils.ResourceUtil;

public class LoadingViewBlack extends FrameLayout {

    public LoadingViewBlack(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        setBackgroundColor(getResources().getColor(R.color.transparent_black));

        ProgressBar progressBar = new ProgressBar(context);
        addView(progressBar);

        ResourceUtil ru = new ResourceUtil(context);
        // The spinner is sized in pixels from 50 dp, so it keeps the same physical size on screens
        // of any density.
        int size = ru.dpToPx(50);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(size, size, Gravity.CENTER);
        progressBar.setLayoutParams(layoutParams);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        /* consume all touches */
        return true;
    }

}
