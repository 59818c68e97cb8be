/*
 * Binds the four layout views FertilityTestingWorkupActivity uses, looking each up by id in
 * inject, while reset sets those same fields back to null.
 */
package com.weldetra.android.ui.ft;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.weldetra.android.R;

public class FertilityTestingWorkupActivity$$ViewInjector<T extends FertilityTestingWorkupActivity>
    implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    // Each lookup fails, naming the quoted field, if its id is missing from the source layout.
    target.infoView = (View) finder.findRequiredView(source, R.id.ftw_info, "field 'infoView'");
    target.testsView = (View) finder.findRequiredView(source, R.id.ftw_tests, "field 'testsView'");
    target.partnerTestsView = (View) finder.findRequiredView(source, R.id.ftw_tests_partner,
        "field 'partnerTestsView'");
    target.save = (Button) finder.findRequiredView(source, R.id.save_results, "field 'save'");
  }

  @Override
  public void reset(T target) {
    target.infoView = null;
    target.testsView = null;
    target.partnerTestsView = null;
    target.save = null;
  }
}
