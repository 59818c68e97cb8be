/*
 * Binds the popup's views to an InsightPopupActivity. The list view is looked up as a required
 * view and stored on the activity. The close area and the main area each get a debounced click
 * listener, and both listeners call quit. reset clears the list view reference again.
 */
package com.weldetra.android.ui;

import android.view.View;

import com.weldetra.android.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class InsightPopupActivity$$ViewInjector implements ButterKnife.Injector<InsightPopupActivity>
{
  public void inject(final ButterKnife.Finder finder, final InsightPopupActivity target, Object source)
  {
    target.listView = (android.widget.ListView) finder.findRequiredView(source, R.id.lv_insight_popup, "field 'listView'");
    // Both areas end the popup the same way. The quoted description only labels the view in the
    // error raised when the id is missing.
    finder.<View>findRequiredView(source, R.id.ll_insight_popup_close, "method 'onClickClose'").setOnClickListener(new DebouncingOnClickListener()
    {
      @Override public final void doClick(
        android.view.View view
      )
      {
        target.quit();
      }
    });
    finder.<View>findRequiredView(source, R.id.ll_insight_popup_main, "method 'onClickMain'").setOnClickListener(new DebouncingOnClickListener()
    {
      @Override public final void doClick(
        android.view.View view
      )
      {
        target.quit();
      }
    });
  }
  public void reset(InsightPopupActivity target)
  {
    target.listView = null;
  }
}
