/*
 * Links an InseminationInput to its yes/no selector: inject looks up the view in the given source
 * and casts it into the field, and reset clears that field again.
 */
package com.weldetra.android.ui.medicallog;

import android.view.View;

import butterknife.ButterKnife;

import com.weldetra.android.R;
import com.weldetra.android.ui.widget.BooleanSelector;

/**
 * Binds InseminationInput's selector by id; a failing lookup is reported with the field name.
 */
public class InseminationInput$$ViewInjector<T extends InseminationInput> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The string names the field in the error raised when the id is missing.
        view = finder.findRequiredView(source, R.id.insemination_selector, "field 'inseminationSelector'");
        target.inseminationSelector = (BooleanSelector) view;
    }

    @Override
    public void reset(T target) {
        target.inseminationSelector = null;
    }
}
