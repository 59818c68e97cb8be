/*
 * Binds FreezeInput's single TextView from the embryos_number id, fails with an error naming the
 * field if that id is absent, and nulls the field on reset.
 */
package com.weldetra.android.ui.medicallog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldetra.android.R;

public class FreezeInput$$ViewInjector<T extends FreezeInput> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.embryos_number, "field 'numberTextView'");
        target.numberTextView = (TextView) view;
    }

    @Override
    public void reset(T target) {
        target.numberTextView = null;
    }
}
