/*
 * Binds the sign-up fragment's view fields to the views with matching resource ids and clears
 * those fields again. inject looks up each id through the finder against the given source, casts
 * the result to the field's declared type and assigns it. reset sets the same fourteen fields back
 * to null. inject can only succeed once the views it looks up exist in the source.
 */
package com.weldetra.android.ui.signup;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldetra.android.R;
import com.weldetra.android.trion.widget.MaterialDatePicker;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class UserInformationFragment$$ViewInjector<T extends UserInformationFragment> implements ButterKnife.Injector<T> {
  /**
   * Each lookup uses findRequiredView, which throws rather than returning null when the id is
   * absent from the source. The quoted field name only describes that lookup.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single view local is reused for every lookup. Each cast must match the widget type the
    // layout gives that id, or a ClassCastException is thrown.
    view = finder.findRequiredView(source, R.id.email_section, "field 'emailSection'");
    target.emailSection = (TextInputLayout) view;
    view = finder.findRequiredView(source, R.id.email, "field 'email'");
    target.email = (AutoCompleteTextView) view;
    view = finder.findRequiredView(source, R.id.name_section, "field 'nameSection'");
    target.nameSection = (TextInputLayout) view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (EditText) view;
    view = finder.findRequiredView(source, R.id.password_section, "field 'passwordSection'");
    target.passwordSection = (TextInputLayout) view;
    view = finder.findRequiredView(source, R.id.password, "field 'password'");
    target.password = (TextInputEditText) view;
    view = finder.findRequiredView(source, R.id.birthday, "field 'birthdayPicker'");
    target.birthdayPicker = (MaterialDatePicker) view;
    view = finder.findRequiredView(source, R.id.google_fit, "field 'googleFit'");
    // googleFit and gdprLayout are stored as plain View with no cast, so any widget type works for
    // those two ids.
    target.googleFit = view;
    view = finder.findRequiredView(source, R.id.tos, "field 'tos'");
    target.tos = (TextView) view;
    view = finder.findRequiredView(source, R.id.gdprLayout, "field 'gdprLayout'");
    target.gdprLayout = view;
    view = finder.findRequiredView(source, R.id.gdprTermsCheckBox, "field 'gdprTermsCheckBox'");
    target.gdprTermsCheckBox = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.gdprPolicyCheckBox, "field 'gdprPolicyCheckBox'");
    target.gdprPolicyCheckBox = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.gdprTermsText, "field 'gdprTermsText'");
    target.gdprTermsText = (TextView) view;
    view = finder.findRequiredView(source, R.id.gdprPolicyText, "field 'gdprPolicyText'");
    target.gdprPolicyText = (TextView) view;
  }

  /**
   * Clears exactly the fields inject set, in the same order, so the target keeps no view
   * references afterwards. The views themselves are left untouched.
   */
  @Override public void reset(T target) {
    target.emailSection = null;
    target.email = null;
    target.nameSection = null;
    target.name = null;
    target.passwordSection = null;
    target.password = null;
    target.birthdayPicker = null;
    target.googleFit = null;
    target.tos = null;
    target.gdprLayout = null;
    target.gdprTermsCheckBox = null;
    target.gdprPolicyCheckBox = null;
    target.gdprTermsText = null;
    target.gdprPolicyText = null;
  }
}
