package com.weldetra.android.trion.base;

import android.app.Application;

public class BaseApplication extends Application
{
  public Train train;

  @Override
  public void onCreate()
  {
    super.onCreate();
    // Stores the process-wide Train singleton, which Train.get(context) reads back.
    this.train = Train.getInstance();
  }
}
