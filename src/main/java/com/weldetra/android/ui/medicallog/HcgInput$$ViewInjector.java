package com.weldetra.android.ui.medicallog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldetra.android.R;
import com.weldetra.android.ui.widget.BooleanSelector;

/**
 * Binds the trigger shot selector and time views by id; a failing lookup is reported with the
 * field name.
 */
public class HcgInput$$ViewInjector<T extends HcgInput> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.trigger_shot_selector, "field 'triggerShotInput'");
        target.triggerShotInput = (BooleanSelector) view;
        view = finder.findRequiredView(source, R.id.trigger_shot_time, "field 'triggerShotTimeView'");
        target.triggerShotTimeView = (TextView) view;
    }

    @Override
    public void reset(T target) {
        target.triggerShotInput = null;
        target.triggerShotTimeView = null;
    }
}
