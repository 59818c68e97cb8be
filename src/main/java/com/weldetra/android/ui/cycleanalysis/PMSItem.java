/*
 * A ConstraintLayout that fills itself from the cycle_analysis_pms_item layout when constructed.
 */
package com.weldetra.android.ui.cycleanalysis;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.weldetra.android.R;

public final class PMSItem extends ConstraintLayout {
    // constructor with default arguments: bit 4 of defaultsMask selects the default style
    public PMSItem(Context context, AttributeSet attrs, int defStyleAttr, int defaultsMask) {
        super(context, null, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
        // Inflating with this as root attaches the layout's views directly as children of this
        // item.
        View.inflate(context, R.layout.cycle_analysis_pms_item, this);
    }
}
