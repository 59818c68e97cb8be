/*
 * Click handler for the yes and no views of a BooleanSelector. Index 0 toggles yes and any other
 * index toggles no. Each click stores a click code and an action label on the selector, then
 * passes the new value to updateValue.
 */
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
        switch (this.index) {
            case 0: {
                this.selector.clickedValue = 2;
                this.selector.selectedType = this.selector.yesView.isSelected() ? "unselect yes" : "select yes";
                // A yes view that is already selected clears the value to null; otherwise the
                // value becomes TRUE.
                this.selector.updateValue(!this.selector.yesView.isSelected() ? Boolean.TRUE : null, true);
            }
            break;
            default: {
                this.selector.clickedValue = 1;
                this.selector.selectedType = this.selector.noView.isSelected() ? "unselect no" : "select no";
                this.selector.updateValue(this.selector.noView.isSelected() ? null : Boolean.FALSE, true);
            }
        }
    }
}
