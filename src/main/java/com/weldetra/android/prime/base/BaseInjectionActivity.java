/*
 * Activity base that injects Train from a child of the application's object graph. It keeps itself
 * registered on that Train only between onResume and onPause.
 */
package com.weldetra.android.prime.base;

import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;

import javax.inject.Inject;

public class BaseInjectionActivity extends BaseActivity {

  @Inject Train train;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ((InjectionApplication) getApplication()).objectGraph.plus(new ArrayList<Object>().toArray()).inject(this);
  }

  @Override
  public void onResume() {
    super.onResume();
    train.register(this);
  }

  @Override
  public void onPause() {
    // Here unregistering comes before super.onPause, and a rejected unregister is logged instead
    // of failing the pause.
    try {
      train.unregister(this);
    } catch (IllegalArgumentException e) {
      Log.e("BaseInjectionActivity", e.toString());
    }
    super.onPause();
  }

  public void onEvent(DummyEvent dummyEvent) {
  }

}
