/*
 * Application base that stores the shared Train singleton in onCreate, which Train.get later reads
 * through the application context.
 */
package com.weldetra.android.trion.base;

import com.weldetra.android.prime.base.InjectionApplication;

public abstract class BaseApplication extends InjectionApplication
{
  public Train train;

  @Override
  public void onCreate()
  {
    super.onCreate();
    this.train = Train.getInstance();
  }
}
