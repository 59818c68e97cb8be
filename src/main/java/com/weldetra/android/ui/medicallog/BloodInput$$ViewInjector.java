/*
 * Binds BloodInput's five view fields from its layout by id and clears them again. inject uses
 * findRequiredView, whose description string names the field in the error ButterKnife raises when
 * the id is absent. Each cast requires the view in the layout to have the declared type. reset
 * sets all five fields to null so the target stops holding those views.
 */
package com.weldetra.android.ui.medicallog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldetra.android.R;
import com.weldetra.android.ui.widget.BooleanSelector;

public class BloodInput$$ViewInjector<T extends BloodInput> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.blood_selector, "field 'bloodSelector'");
        target.bloodSelector = (BooleanSelector) view;
        view = finder.findRequiredView(source, R.id.sub_block, "field 'subBlock'");
        target.subBlock = view;
        view = finder.findRequiredView(source, R.id.estrogen_spinner, "field 'estrogenSpinner'");
        target.estrogenSpinner = (TextView) view;
        view = finder.findRequiredView(source, R.id.progesterone_spinner, "field 'progesteroneSpinner'");
        target.progesteroneSpinner = (TextView) view;
        view = finder.findRequiredView(source, R.id.lh_spinner, "field 'lhSpinner'");
        target.lhSpinner = (TextView) view;
    }

    @Override
    public void reset(T target) {
        target.bloodSelector = null;
        target.subBlock = null;
        target.estrogenSpinner = null;
        target.progesteroneSpinner = null;
        target.lhSpinner = null;
    }
}
