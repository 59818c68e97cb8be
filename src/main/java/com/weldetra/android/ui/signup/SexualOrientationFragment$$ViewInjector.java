/*
 * ButterKnife injector for SexualOrientationFragment. inject looks up the required
 * sexual_orientation_answer view, stores it in sexualOrientationAnswer and fails when the layout
 * lacks it. reset nulls the field so the destroyed view is not kept.
 */
package com.weldetra.android.ui.signup;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldetra.android.R;

public class SexualOrientationFragment$$ViewInjector<T extends com.weldetra.android.ui.signup.SexualOrientationFragment>
        implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        target.sexualOrientationAnswer = (TextView) (View) finder.findRequiredView(
                source,
                R.id.sexual_orientation_answer,
                "field 'sexualOrientationAnswer'"
        );
    }

    @Override
    public void reset(T target) {
        target.sexualOrientationAnswer = null;
    }
}
