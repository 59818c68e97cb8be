/*
 * Fans one view's touch events out to a list of child TouchDelegates. On ACTION_DOWN the delegates
 * are asked in list order, and the first that accepts the event becomes the current delegate. MOVE
 * events then go only to that delegate, and UP or CANCEL go to it once more before it is cleared.
 * While mEnabled is false, every event is refused.
 */
package com.weldetra.android.prime.fab;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;

import java.util.ArrayList;

public class TouchDelegateGroup extends TouchDelegate {

    private final static Rect EMPTY_RECT = new Rect();
    final ArrayList<TouchDelegate> delegates = new ArrayList<>();
    TouchDelegate mCurrentDelegate;
    boolean mEnabled;


    public TouchDelegateGroup(View uiView) {
        // The base class gets an empty rectangle because onTouchEvent is fully overridden and
        // never uses its own bounds.
        super(EMPTY_RECT, uiView);
    }



    @Override
    public boolean onTouchEvent(MotionEvent event) {

        TouchDelegate target = null;

        if (mEnabled) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    for (int i = 0; i < delegates.size(); i++) {
                        TouchDelegate delegate = delegates.get(i);
                        if (delegate.onTouchEvent(event)) {
                            mCurrentDelegate = delegate;
                            return true;
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    target = mCurrentDelegate;
                    mCurrentDelegate = null;
                    break;
                case MotionEvent.ACTION_MOVE:
                    target = mCurrentDelegate;
                    break;
            }
        }


        if (target != null) {
            if (target.onTouchEvent(event)) return true;
        }
        return false;
    }
    
}
