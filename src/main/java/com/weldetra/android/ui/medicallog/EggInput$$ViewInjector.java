/*
 * Binds EggInput's four view fields by id through findRequiredView, casting the two selectors to
 * BooleanSelector and the count view to TextView. A missing id fails with an error whose
 * description names the field; these strings serve only that message and do not affect binding.
 * reset nulls the same four fields.
 */
package com.weldetra.android.ui.medicallog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldetra.android.R;
import com.weldetra.android.ui.widget.BooleanSelector;

public class EggInput$$ViewInjector<T extends EggInput> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.egg_selector, "field 'eggSelector'");
        target.eggSelector = (BooleanSelector) view;
        view = finder.findRequiredView(source, R.id.sub_block, "field 'subBlock'");
        target.subBlock = view;
        view = finder.findRequiredView(source, R.id.number_spinner, "field 'numberSpinner'");
        target.numberSpinner = (TextView) view;
        view = finder.findRequiredView(source, R.id.plan_selector, "field 'planSelector'");
        target.planSelector = (BooleanSelector) view;
    }

    @Override
    public void reset(T target) {
        target.eggSelector = null;
        target.subBlock = null;
        target.numberSpinner = null;
        target.planSelector = null;
    }
}
