/*
 * Binds SetupFtFragment's five view fields, two NoDefaultSpinners and three TextViews, to views by
 * id and casts each view to its field's type. findRequiredView fails with the field description if
 * an id is missing.
 */
package com.weldetra.android.ui.signup;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldetra.android.R;
import com.weldetra.android.ui.widget.NoDefaultSpinner;

public class SetupFtFragment$$ViewInjector<T extends SetupFtFragment>
  implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View $$view1 = (View) finder.findRequiredView(source, R.id.clinic,
            "field 'clinicSpinner'");
        target.clinicSpinner = (NoDefaultSpinner) $$view1;
        View $$view = (View) finder.findRequiredView(source, R.id.ft_type,
            "field 'ftTypeSpinner'");
        target.ftTypeSpinner = (NoDefaultSpinner) $$view;
        View $$view0 = (View) finder.findRequiredView(source, R.id.ft_start_date,
            "field 'ftStDateView'");
        target.ftStDateView = (TextView) $$view0;
        View $$view3 = (View) finder.findRequiredView(source, R.id.ft_end_date,
            "field 'ftEdDateView'");
        target.ftEdDateView = (TextView) $$view3;
        View $$view2 = (View) finder.findRequiredView(source, R.id.ttc_length_text_view,
            "field 'ttcLengthView'");
        target.ttcLengthView = (TextView) $$view2;
    }

    /**
     * Clears every field that inject set. SetupFtFragment calls this through ButterKnife.reset in
     * onDestroyView, so the fragment keeps no views after its view is gone.
     */
    @Override
    public void reset(T target) {
        target.clinicSpinner = null;
        target.ftTypeSpinner = null;
        target.ftStDateView = null;
        target.ftEdDateView = null;
        target.ttcLengthView = null;
    }
}
