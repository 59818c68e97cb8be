/*
 * Binds PregnantFragment's congratulations text view and gives the contact-us button a handler
 * that opens the email helper with the fragment's activity. DebouncingOnClickListener drops clicks
 * that come right after one it has just handled, so a double tap opens it once.
 */
package com.weldetra.android.ui.gf;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.weldetra.android.R;
import com.weldetra.android.ui.common.EmailUSHelper;

public class PregnantFragment$$ViewInjector<T extends PregnantFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        target.congratsContentView = (TextView) finder.findRequiredView(source, R.id.congrats_content, "field 'congratsContentView'");
        view = (View) finder.findRequiredView(source, R.id.button_contact_us, "method 'onClickContactUs'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                EmailUSHelper.openEmailUs(target.getActivity());
            }
        });
    }

    @Override
    public void reset(T target) {
        // Only the field is cleared; the button's listener stays on the view.
        target.congratsContentView = null;
    }
}
