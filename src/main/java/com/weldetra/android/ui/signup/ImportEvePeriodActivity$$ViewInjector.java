/*
 * Binds the ViewStub of ImportEvePeriodActivity and sets the yes and no buttons to their click
 * listeners. All three ids are required in the layout. reset clears only the stub field; the
 * button listeners stay attached.
 */
package com.weldetra.android.ui.signup;

import android.view.View;
import android.view.ViewStub;

import butterknife.ButterKnife;

import com.weldetra.android.R;

public class ImportEvePeriodActivity$$ViewInjector<T extends ImportEvePeriodActivity>
    implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.stub, "field 'stub'");
    target.stub = (ViewStub) view;
    view = finder.findRequiredView(source, R.id.yes_btn, "method 'onClickImportYes'");
    view.setOnClickListener(new ImportEvePeriodActivityYesClickListener(target));
    view = finder.findRequiredView(source, R.id.no_btn, "method 'onClickImportNo'");
    view.setOnClickListener(new ImportEvePeriodActivityNoClickListener(target));
  }

  @Override public void reset(T target) {
    target.stub = null;
  }
}
