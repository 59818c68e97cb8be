/*
 * Binds DailyTaskCard's task list container and read-more button from the inflated layout and
 * attaches the read-more click listener, and reset clears both fields. Both views are required, so
 * a layout missing either id fails when inject runs.
 */
package com.weldetra.android.ui.home;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.weldetra.android.R;

public class DailyTaskCard$$ViewInjector implements ButterKnife.Injector<DailyTaskCard>
{
  public void inject(ButterKnife.Finder finder, DailyTaskCard target, Object source)
  {
    target.taskList = ((LinearLayout)finder.findRequiredView(source, R.id.task_list, "field 'taskList'"));
    View view = finder.findRequiredView(source, R.id.read_more_button, "field 'readMoreButton' and method 'clickReadMoreButton'");
    target.readMoreButton = view;
    view.setOnClickListener(new DailyTaskCardReadMoreClickListener(target));
  }

  public void reset(DailyTaskCard target)
  {
    target.taskList = null;
    target.readMoreButton = null;
  }
}
