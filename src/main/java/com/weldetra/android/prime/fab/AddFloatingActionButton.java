package com.weldetra.android.prime.fab;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A floating action button that always shows the add ("+") icon, like the toggle of a
 * FloatingActionsMenu.
 */
public class AddFloatingActionButton extends FloatingActionButton {

    public AddFloatingActionButton(Context context) {
        this(context, null);
    }

    public AddFloatingActionButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AddFloatingActionButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setIcon(android.R.drawable.ic_input_add);
    }
}
