/*
 * An AppBarLayout behavior that overrides two hooks to do nothing: m has an empty body and k
 * always returns false. Both constructors only delegate to the parent, so it can be created in
 * code or from layout XML.
 */
package com.weldetra.android.ui.pattern;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

public class FlingBehavior extends AppBarLayout.Behavior {

    public FlingBehavior() {
        super();
    }

    public FlingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void m(View child, int towardsSide) {
    }

    @Override
    public final boolean k(View child, float velocityY) {
        return false;
    }
}
