/*
 * Binds PeriodInfoFragment's cycle-length and last-period TextViews to their views by id and gives
 * each view its own click listener. findRequiredView fails with the given description if the
 * layout lacks either id.
 */
package com.weldetra.android.ui.signup;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldetra.android.R;

public class PeriodInfoFragment$$ViewInjector<T extends PeriodInfoFragment>
  implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View $$view2 = (View) finder.findRequiredView(source, R.id.cycle_length,
            "field 'cycleLengthTextView' and method 'onClickCycleLength'");
        target.cycleLengthTextView = (TextView) $$view2;
        $$view2.setOnClickListener(new PeriodInfoFragmentCycleLengthClickListener(target));
        View $$view = (View) finder.findRequiredView(source, R.id.first_pb,
            "field 'firstPbTextView' and method 'onClickLastPeriod'");
        target.firstPbTextView = (TextView) $$view;
        $$view.setOnClickListener(new PeriodInfoFragmentFirstPeriodClickListener(target));
    }

    /**
     * Only the two view fields are cleared; the click listeners set in inject stay on the views.
     */
    @Override
    public void reset(T target) {
        target.cycleLengthTextView = null;
        target.firstPbTextView = null;
    }
}
