/*
 * Activity base that takes its Train from the application's object graph in onCreate. It registers
 * with that Train while resumed and unregisters on pause.
 */
package com.weldetra.android.prime.base;

import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;

import javax.inject.Inject;

public class BaseInjectionActionBarActivity extends BaseActionBarActivity {

  @Inject Train train;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Injection runs after super.onCreate, so train is still null during the superclass's
    // onCreate.
    super.onCreate(savedInstanceState);
    ((InjectionApplication) getApplication()).objectGraph.plus(new ArrayList<Object>().toArray()).inject(this);
  }

  @Override
  public void onResume() {
    super.onResume();
    train.register(this);
  }

  @Override
  protected final void cancelAndFinish() {
    // The result must be set before finish so that the caller receives RESULT_CANCELED.
    setResult(RESULT_CANCELED);
    finish();
  }

  @Override
  protected void onPause() {
    super.onPause();
    try {
      train.unregister(this);
    } catch (IllegalArgumentException e) {
      Log.e(getClass().getName(), e.toString());
    }
  }

  public void onEvent(DummyEvent dummyEvent) {
    // no-op handler for DummyEvent
  }
}
