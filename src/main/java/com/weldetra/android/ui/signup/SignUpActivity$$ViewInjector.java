/*
 * ButterKnife injector for SignUpActivity. inject binds the toolbar, step indicator, step hint and
 * loading view to their required ids, so a layout missing any of them fails at injection. reset
 * sets all four back to null.
 */
package com.weldetra.android.ui.signup;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.weldetra.android.R;

public class SignUpActivity$$ViewInjector<T extends SignUpActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        target.toolbar = (Toolbar) (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.stepIndicator = (StepIndicator) (View) finder.findRequiredView(source, R.id.step_indicator, "field 'stepIndicator'");
        target.stepHint = (TextView) (View) finder.findRequiredView(source, R.id.step_hint, "field 'stepHint'");
        target.loadingView = (View) finder.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    }

    @Override
    public void reset(T target) {
        target.toolbar = null;
        target.stepIndicator = null;
        target.stepHint = null;
        target.loadingView = null;
    }
}
