/*
 * Rx completion action that hides the home screen's loading view with GONE, so the view also stops
 * taking layout space.
 */
package app.fertility.home;

import android.view.View;

import com.weldetra.android.fertility.home.FertilityHome;

import rx.functions.Action0;

public final class HideLoadingAction implements Action0 {
  public final FertilityHome home;

  public HideLoadingAction(FertilityHome home) {
    this.home = home;
  }

  @Override
  public void call() {
    home.loadingView.setVisibility(View.GONE);
  }
}
