package com.weldetra.android.ui;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Binds listView, and sends the close and main container taps to quit().
 */
public class InsightPopupActivity$$ViewInjector
{
  public static void inject(final ButterKnife.Finder finder, final InsightPopupActivity target, Object source)
  {
    target.listView = (android.widget.ListView) finder.findRequiredView(source, 2131427778, "field 'listView'");
    // DebouncingOnClickListener drops repeated taps in quick succession, so quit() is not run
    // twice from one gesture.
    finder.findRequiredView(source, 2131427997, "method 'onClickClose'").setOnClickListener(new DebouncingOnClickListener()
    {
      @Override public final void doClick(
        android.view.View view
      )
      {
        target.quit();
      }
    });
    finder.findRequiredView(source, 2131427996, "method 'onClickMain'").setOnClickListener(new DebouncingOnClickListener()
    {
      @Override public final void doClick(
        android.view.View view
      )
      {
        target.quit();
      }
    });
  }
  public static void reset(InsightPopupActivity target)
  {
    target.listView = null;
  }
}
