package com.weldetra.android.trion.base;

import android.content.Context;

import com.weldetra.android.trion.di.TrionComponent;

/**
 * An application that holds the graph trion's screens read their TrionComponent from.
 */
public abstract class InjectionApplication extends BaseApplication {

  public abstract TrionComponent getTrionComponent();

  /**
   * The application's TrionComponent. Only works when the application class is an
   * InjectionApplication; otherwise the cast fails.
   */
  public static TrionComponent getComponent(Context context) {
    return ((InjectionApplication) context.getApplicationContext()).getTrionComponent();
  }

  public static TrionComponent getTrionComponent(Context context) {
    return getComponent(context);
  }
}
