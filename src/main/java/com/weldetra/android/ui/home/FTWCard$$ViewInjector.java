/*
 * Wires FTWCard's required go view to FTWCardGoClickListener. The card has no bound fields, so
 * reset does nothing.
 */
package com.weldetra.android.ui.home;

import android.view.View;

import butterknife.ButterKnife;
import com.weldetra.android.R;

public class FTWCard$$ViewInjector implements ButterKnife.Injector<FTWCard>
{
  public void inject(ButterKnife.Finder finder, FTWCard target, Object source)
  {
    View view = finder.findRequiredView(source, R.id.goFTW, "method 'goFTW'");
    view.setOnClickListener(new FTWCardGoClickListener(target));
  }

  public void reset(FTWCard target)
  {
  }
}
