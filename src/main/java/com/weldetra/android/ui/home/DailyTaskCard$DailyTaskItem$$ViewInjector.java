/*
 * Attaches click listeners to a daily task row's check and read-more views. No fields are bound,
 * so reset has nothing to clear. Both views are required, so the row layout must be inflated
 * before inject runs.
 */
package com.weldetra.android.ui.home;

import android.view.View;

import butterknife.ButterKnife;

import com.weldetra.android.R;

public class DailyTaskCard$DailyTaskItem$$ViewInjector implements ButterKnife.Injector<DailyTaskCard$DailyTaskItem>
{
  public void inject(ButterKnife.Finder finder, DailyTaskCard$DailyTaskItem target, Object source)
  {
    View checkView = finder.findRequiredView(source, R.id.check, "method 'clickCheck'");
    checkView.setOnClickListener(new DailyTaskItemCheckClickListener(target));
    View readMoreView = finder.findRequiredView(source, R.id.read_more, "method 'clickReadMore'");
    readMoreView.setOnClickListener(new DailyTaskItemReadMoreClickListener(target));
  }

  public void reset(DailyTaskCard$DailyTaskItem target)
  {
  }
}
