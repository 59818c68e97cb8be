/*
 * Subclass of DailyTaskCard that returns its own layout resource id and reports itself as not
 * important, which subclasses cannot override.
 */
package com.weldetra.android.ui.home;

import android.content.Context;
import android.util.AttributeSet;

public class NonImportantDailyTaskCard extends DailyTaskCard {

    public NonImportantDailyTaskCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutRes() {
        return 2130903229;
    }

    @Override
    protected final boolean isImportant() {
        return false;
    }
}
