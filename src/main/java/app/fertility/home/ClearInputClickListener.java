/*
 * Click handler that empties the location search activity's input field by setting its text to the
 * empty string.
 */
package app.fertility.home;

import android.view.View;

import com.weldetra.android.fertility.home.LocationSearchActivity;

public final class ClearInputClickListener implements View.OnClickListener {
  public final LocationSearchActivity activity;

  public ClearInputClickListener(LocationSearchActivity locationSearchActivity) {
    this.activity = locationSearchActivity;
  }

  @Override
  public void onClick(View v) {
    activity.inputView.setText("");
  }
}
