/*
 * ButterKnife injector for SetupTtcFragment. inject binds ttcLengthAnswerView to the required
 * ttc_length_answer view and fails if the layout lacks it. reset clears the field when the view is
 * torn down.
 */
package com.weldetra.android.ui.signup;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldetra.android.R;

public class SetupTtcFragment$$ViewInjector<T extends com.weldetra.android.ui.signup.SetupTtcFragment>
        implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        target.ttcLengthAnswerView = (TextView) (View)
                finder.findRequiredView(source, R.id.ttc_length_answer, "field 'ttcLengthAnswerView'");
    }

    @Override
    public void reset(T target) {
        target.ttcLengthAnswerView = null;
    }
}
