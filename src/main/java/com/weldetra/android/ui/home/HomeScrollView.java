/*
 * Fades the activity's toolbar in as the daily detail scrolls up, and declines touch gestures that
 * begin above that section. Views are bound on attach and released on detach, so scroll and touch
 * handling rely on the view being attached.
 */
package com.weldetra.android.ui.home;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import butterknife.ButterKnife;

import com.weldetra.android.R;
import com.weldetra.android.ui.common.GLScrollView;

public class HomeScrollView extends GLScrollView
{

    View dailyDetail;

    View detailContainer;
    private View toolbar;
    private boolean interceptTouch = false;
    public HomeScrollView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt)
    {
        super.onScrollChanged(l, t, oldl, oldt);
        // Example: tops of 100 and 300 give y = 400; a scroll of 200 gives percent 0.5 and alpha
        // 0.75.
        float y = dailyDetail.getTop() + detailContainer.getTop();
        float percent = getScrollY() / y;
        toolbar.setAlpha(1.5F * percent);
    }


    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        ButterKnife.inject(this);
        // The context must be an Activity, and the toolbar is looked up in that activity's whole
        // layout.
        toolbar = ((Activity) getContext()).findViewById(R.id.toolbar);

    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        ButterKnife.reset(this);
        toolbar = null;
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        final int action = ev.getAction();
        // A gesture that starts above the detail section is not handled by this view
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // The threshold is the detail's on-screen top: container top 300, detail top 100
                // and scroll 150 give 250, so a press at y 200 sets the flag.
                interceptTouch = ev.getY() <= detailContainer.getTop() - getScrollY() + dailyDetail.getTop();
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The flag is cleared first, so the up or cancel event itself goes to the
                // superclass.
                interceptTouch = false;
                break;
        }
        if (interceptTouch)
            return false;
        else
        {
            return super.onTouchEvent(ev);
        }
    }

}
