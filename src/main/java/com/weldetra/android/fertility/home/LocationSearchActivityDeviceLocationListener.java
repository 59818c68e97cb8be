/*
 * Handles device location updates for LocationSearchActivity. A null fix or an unavailable
 * provider shows the locate-failed toast. Otherwise the fix is reverse-geocoded on the io
 * scheduler, and the result is handled on the main thread by a mode-0 LocationSearchCallback. The
 * status and provider enable/disable callbacks do nothing.
 */
package com.weldetra.android.fertility.home;

import android.location.Location;
import android.os.Bundle;
import android.widget.Toast;

import com.weldetra.android.R;
import com.weldetra.android.model.GlowLocationManager;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The device-location listener of LocationSearchActivity: a fix is turned into a LocationItem
 * (LocationSearchCallback case 0 selects it, or reports the failure when it is null).
 */
public final class LocationSearchActivityDeviceLocationListener implements GlowLocationManager.GlowLocationListener {
  public final LocationSearchActivity activity;

  public LocationSearchActivityDeviceLocationListener(LocationSearchActivity activity) {
    this.activity = activity;
  }

  @Override public void onLocationChanged(Location location) {
    if (location == null) {
      activity.showMessage(activity.getString(R.string.location_locate_failed), Toast.LENGTH_SHORT);
      return;
    }
    // Passing an onError keeps a geocoding failure from being raised as an RxJava
    // OnErrorNotImplementedException; instead the failure goes to a new mode-0 callback as null.
    activity.locationManager.reverseGeocode(location)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new LocationSearchCallback(this, 0), throwable -> new LocationSearchCallback(this, 0).call(null));
  }

  @Override public void onProviderUnavailable() {
    activity.showMessage(activity.getString(R.string.location_locate_failed), Toast.LENGTH_SHORT);
  }

  @Override public void onStatusChanged(String provider, int status, Bundle extras) {
  }

  @Override public void onProviderEnabled(String provider) {
  }

  @Override public void onProviderDisabled(String provider) {
  }
}
