/*
 * Fills NotifyEmployerFragment's six view fields from its layout by id, and nulls them on reset.
 * findRequiredView throws, naming the field, when an id is absent, so every listed view must exist
 * in the layout. The fragment uses these fields right after injection in onCreateView.
 */
package com.weldetra.android.ui.gf;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldetra.android.R;

public class NotifyEmployerFragment$$ViewInjector<T extends NotifyEmployerFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.tipsTextView = (TextView) finder.findRequiredView(source, R.id.tips, "field 'tipsTextView'");
        target.checkoutCompaniesTextView = (TextView) finder.findRequiredView(source, R.id.tips_checkout_companies, "field 'checkoutCompaniesTextView'");
        target.hrEmailEditText = (EditText) finder.findRequiredView(source, R.id.gf_signup_hr_email, "field 'hrEmailEditText'");
        target.contentEditText = (EditText) finder.findRequiredView(source, R.id.gf_signup_content, "field 'contentEditText'");
        target.ccSelfRadioButton = (RadioButton) finder.findRequiredView(source, R.id.gf_signup_cc_self, "field 'ccSelfRadioButton'");
        // Cast to a plain View, since only its visibility is changed.
        target.loadingView = (View) finder.findRequiredView(source, R.id.loading, "field 'loadingView'");
    }

    @Override
    public void reset(T target) {
        // After reset the fragment must not touch these fields until injection runs again.
        target.tipsTextView = null;
        target.checkoutCompaniesTextView = null;
        target.hrEmailEditText = null;
        target.contentEditText = null;
        target.ccSelfRadioButton = null;
        target.loadingView = null;
    }
}
