/*
 * Binds SignUpHeader's five child views by id and routes clicks on the back view to clickBack.
 * Each lookup fails with a message naming the field when the id is missing. reset sets the fields
 * back to null.
 */
package com.weldetra.android.ui.signup;

import android.view.View;

import butterknife.ButterKnife;

import com.weldetra.android.R;

public class SignUpHeader$$ViewInjector implements ButterKnife.Injector<com.weldetra.android.ui.signup.SignUpHeader> {
  public void inject(ButterKnife.Finder finder, final com.weldetra.android.ui.signup.SignUpHeader target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'backView' and method 'clickBack'");
    target.backView = view;
    // The debouncing wrapper ignores rapid repeat clicks, so a quick double tap calls clickBack
    // once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
            android.view.View clicked
        ) {
          target.clickBack();
        }
      });
    target.dots = (android.view.ViewGroup) finder.findRequiredView(source, R.id.dots, "field 'dots'");
    target.nextStepView = (android.widget.TextView) finder.findRequiredView(source, R.id.btn_skip, "field 'nextStepView'");
    target.tips = (android.widget.TextView) finder.findRequiredView(source, R.id.tips, "field 'tips'");
    target.textView = (android.widget.TextView) finder.findRequiredView(source, R.id.text, "field 'textView'");
  }

  /**
   * The back view's click listener stays attached after reset.
   */
  public void reset(com.weldetra.android.ui.signup.SignUpHeader target) {
    target.backView = null;
    target.dots = null;
    target.nextStepView = null;
    target.tips = null;
    target.textView = null;
  }
}
