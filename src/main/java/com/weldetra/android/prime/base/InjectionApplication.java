/*
 * Abstract application that builds the Dagger object graph from modules supplied by a subclass. It
 * also holds the Train that BaseAndroidModule's bindings and Train.from hand out.
 */
package com.weldetra.android.prime.base;

import android.app.Application;
import android.content.Context;

import dagger.ObjectGraph;

import java.util.List;

public abstract class InjectionApplication extends Application {

  private static Context appContext;

  Train train;
  public ObjectGraph objectGraph;

  public abstract List<Object> getModules();

  @Override
  public void onCreate() {
    super.onCreate();
    appContext = this.getApplicationContext();

    // train is set before the graph is built, so the graph's Train binding finds it already
    // assigned.
    train = Train.getInstance();

    List<Object> modules = getModules();

    objectGraph = ObjectGraph.create(modules.toArray());
  }

  public final void inject(Object object) {
    objectGraph.inject(object);
  }

}
