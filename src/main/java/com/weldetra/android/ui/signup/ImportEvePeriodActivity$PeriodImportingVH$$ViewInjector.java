/*
 * Fills the hint text and progress bar of a PeriodImportingVH from its inflated container. The
 * holder's constructor calls this, so both fields are set before any animation update. reset sets
 * both fields back to null.
 */
package com.weldetra.android.ui.signup;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldetra.android.R;

public class ImportEvePeriodActivity$PeriodImportingVH$$ViewInjector<T extends ImportEvePeriodActivity.PeriodImportingVH>
    implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.importing_hint, "field 'importingHintView'");
    target.importingHintView = (TextView) view;
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = (ProgressBar) view;
  }

  @Override public void reset(T target) {
    target.importingHintView = null;
    target.progressBar = null;
  }
}
