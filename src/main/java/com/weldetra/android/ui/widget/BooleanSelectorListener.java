package com.weldetra.android.ui.widget;

import android.view.View;

public final class BooleanSelectorListener implements View.OnClickListener {
    public final BooleanSelector selector;
    public final int index;

    public BooleanSelectorListener(BooleanSelector selector, int i) {
        this.index = i;
        this.selector = selector;
    }

    @Override
    public final void onClick(View view) {
        // Index 0 is the yes view. Any other index is the no view.
        int i = this.index;
        switch (i) {
            case 0: {
                BooleanSelector booleanSelector = this.selector;
                // Yes records 2 and no records 1.
                booleanSelector.clickedValue = 2;
                booleanSelector.selectedType = booleanSelector.yesView.isSelected() ? "unselect yes" : "select yes";
                // Tapping a selected yes clears the value to null. Otherwise the value becomes
                // TRUE.
                booleanSelector.updateValue(!booleanSelector.yesView.isSelected() ? Boolean.TRUE : null, true);
            }
            break;
            default: {
                BooleanSelector booleanSelector = this.selector;
                booleanSelector.clickedValue = 1;
                booleanSelector.selectedType = booleanSelector.noView.isSelected() ? "unselect no" : "select no";
                // Tapping a selected no clears the value to null. Otherwise the value becomes
                // FALSE.
                booleanSelector.updateValue(booleanSelector.noView.isSelected() ? null : Boolean.FALSE, true);
            }
        }
    }
}
