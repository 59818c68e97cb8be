/*
 * Binds VerifyCodeFragment's five view fields from its layout and nulls them in reset. Each id is
 * required, so a layout missing any of them fails at binding time. nextStepView is not bound here,
 * because the fragment takes it from the title bar.
 */
package com.weldetra.android.ui.gf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldetra.android.R;

public class VerifyCodeFragment$$ViewInjector<T extends VerifyCodeFragment> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    target.agreeToTosTextView = (TextView) finder.findRequiredView(source, R.id.gf_signup_privacy, "field 'agreeToTosTextView'");
    target.tos = (TextView) finder.findRequiredView(source, R.id.gf_signup_verify_tos, "field 'tos'");
    target.verifyCodeEditText = (EditText) finder.findRequiredView(source, R.id.gf_signup_verifiy_code, "field 'verifyCodeEditText'");
    target.tips = (TextView) finder.findRequiredView(source, R.id.tips, "field 'tips'");
    target.loadingView = (View) finder.findRequiredView(source, R.id.loading, "field 'loadingView'");
  }

  @Override
  public void reset(T target) {
    target.agreeToTosTextView = null;
    target.tos = null;
    target.verifyCodeEditText = null;
    target.tips = null;
    target.loadingView = null;
  }
}
