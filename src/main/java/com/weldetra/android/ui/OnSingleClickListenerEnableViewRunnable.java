/*
 * Re-enables the view that OnSingleClickListener disabled on click; that listener posts this
 * runnable to run 500 milliseconds later.
 */
package com.weldetra.android.ui;

import android.view.View;

class OnSingleClickListenerEnableViewRunnable implements Runnable {

  final OnSingleClickListener listener;

  final View view;

  OnSingleClickListenerEnableViewRunnable(OnSingleClickListener listener, View view) {
      this.listener = listener;
      this.view = view;
  }

  @Override
  public void run() {
      view.setEnabled(true);
  }
}
