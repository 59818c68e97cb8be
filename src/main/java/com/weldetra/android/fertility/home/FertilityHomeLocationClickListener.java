/*
 * Handles a debounced tap on the home location label by opening LocationSearchActivity for result
 * 201, passing the stored location and a false update-current-location flag, then logging the tap.
 * FertilityHome.onActivityResult consumes the picked place.
 */
package com.weldetra.android.fertility.home;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import butterknife.internal.DebouncingOnClickListener;

import com.weldetra.android.fertility.data.LocationItem;
import com.weldetra.log.Blaster;

class FertilityHomeLocationClickListener extends DebouncingOnClickListener {
  public final FertilityHome target;

  public FertilityHomeLocationClickListener(FertilityHome target) {
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    LocationItem location = target.locationManager.getLocation();
    FragmentActivity activity = target.getActivity();
    Intent intent = new Intent(activity, LocationSearchActivity.class);
    intent.putExtra("com.weldetra.android.extra.location", location);
    intent.putExtra("com.weldetra.android.extra.update_current_location", false);
    target.startActivityForResult(intent, 201);
    Blaster.e("button_click_pages_home_location", null);
  }
}
