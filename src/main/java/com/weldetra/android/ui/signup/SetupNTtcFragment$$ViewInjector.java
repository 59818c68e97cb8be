/*
 * Binds SetupNTtcFragment's birth-control NoDefaultSpinner to the view with id
 * birth_control_answer; reset clears that field again.
 */
package com.weldetra.android.ui.signup;

import android.view.View;

import butterknife.ButterKnife;

import com.weldetra.android.R;
import com.weldetra.android.ui.widget.NoDefaultSpinner;

public class SetupNTtcFragment$$ViewInjector<T extends SetupNTtcFragment>
  implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View $$view = (View) finder.findRequiredView(source, R.id.birth_control_answer, "field 'birthControlSelector'");
        target.birthControlSelector = (NoDefaultSpinner) $$view;
    }

    @Override
    public void reset(T target) {
        target.birthControlSelector = null;
    }
}
