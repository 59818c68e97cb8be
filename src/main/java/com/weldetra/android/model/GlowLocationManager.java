/*
 * Finds the device location from the network provider only and hands it to a GlowLocationListener.
 * It can turn a fix into a LocationItem through the geocoding service and keeps the chosen
 * LocationItem in FertilitySearchPrefs. requestLocation tries three sources in order: the
 * in-memory fix, the platform's last known network fix, and then a one-off update request. The
 * one-off request's OneOffLocationListener writes its fix back into the same static fields, so
 * every instance shares one cached fix.
 */
package com.weldetra.android.model;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.weldetra.android.R;
import com.weldetra.android.fertility.data.LocationItem;
import com.weldetra.android.fertility.review.ReviewDialogClickListener;
import com.weldetra.android.fertility.rest.GoogleLocationService;
import com.weldetra.android.prefs.FertilitySearchPrefs;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;

import app.article.tab.DialogClickHandler;
import app.article.tab.LocationConfigContinuation;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.internal.util.ScalarSynchronousObservable;

import timber.log.Timber;

/**
 * Responsible for retrieving user's last know location.
 */
public class GlowLocationManager {

  // how long a cached location stays valid
  public static final long cacheDurationMillis = TimeUnit.MINUTES.toMillis(15);

  // the last location
  public static Location lastLocation;
  /**
   * This is the wall-clock time the fix was stored, not the fix's own timestamp. For example, a
   * fix stored at minute 0 is reused at minute 10 but not at minute 16.
   */
  public static long lastLocationTime;

  public Context context;
  public FertilitySearchPrefs searchPrefs;
  public GoogleLocationService locationService;

  public GlowLocationManager(Context context, GoogleLocationService locationService) {
    this.context = context;
    this.locationService = locationService;
    searchPrefs = new FertilitySearchPrefs(context);
  }

  /**
   * Builds the location-permission dialog without showing it. The Settings button is handled by
   * DialogClickHandler in mode 0.
   */
  public static MaterialAlertDialogBuilder createPermissionDialog(Activity activity) {
    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
    builder.setTitle(R.string.dialog_permission_location_title);
    builder.setMessage(R.string.dialog_permission_location_content);
    builder.setPositiveButton(R.string.settings, new DialogClickHandler(activity, 0));
    builder.setNegativeButton(R.string.ok, ReviewDialogClickListener.locationNoOpClick);
    return builder;
  }

  /**
   * pickNewLocation skips only the in-memory cache; the platform's last known network fix is still
   * used when present.
   */
  public void requestLocation(GlowLocationListener locationListener, boolean pickNewLocation) {
    // first check if we have a valid cached location
    if (!pickNewLocation && lastLocation != null &&
        (System.currentTimeMillis() - lastLocationTime) < cacheDurationMillis) {
      locationListener.onLocationChanged(lastLocation);
      Timber.d("use cache");
      return;
    }

    LocationManager locationManager =
        (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    // Without a location manager, the listener still gets a call with whatever lastLocation holds,
    // which may be null or stale.
    if (locationManager == null) {
      locationListener.onLocationChanged(lastLocation);
      Timber.d("no location manager");
      return;
    }

    boolean isNetworkProviderEnabled = locationManager.isProviderEnabled(
        LocationManager.NETWORK_PROVIDER);
    // When the provider is off, this is the only callback, since both blocks below are skipped.
    if (!isNetworkProviderEnabled) {
      locationListener.onProviderUnavailable();
    }

    // only use network location
    if (isNetworkProviderEnabled) {
      // This overwrites the shared fix even with null, so an empty answer from the platform clears
      // the cache.
      lastLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
      if (lastLocation != null) {
        locationListener.onLocationChanged(lastLocation);
        lastLocationTime = System.currentTimeMillis();
        Timber.d("from last network");
        return;
      }
    }
    if (isNetworkProviderEnabled) {
      // Zero minimum time and distance ask for the next fix at once. The wrapper then unregisters
      // itself, so the listener gets only one callback.
      locationManager.requestLocationUpdates(
          LocationManager.NETWORK_PROVIDER, 0L, 0.0f,
          new OneOffLocationListener(locationListener, locationManager));
      Timber.d("request network");
    }
  }

  /**
   * A null location gives an observable that emits a single null and skips the service call.
   */
  public Observable<LocationItem> reverseGeocode(Location location) {
    Observable<LocationItem> observable;
    if (location == null) {
      observable = ScalarSynchronousObservable.create((LocationItem) null);
    } else {
      // For example, latitude 52.5 and longitude 13.4 become "52.5,13.4".
      String latLng = location.getLatitude() + "," + location.getLongitude();
      observable = locationService.reverseGEOCoder(latLng, true)
          .map(new LocationConfigContinuation(this, location));
    }
    return observable;
  }

  /**
   * A null item is ignored, which leaves the earlier saved JSON in place.
   */
  public void saveLastKnownLocation(LocationItem locationItem) {
    if (locationItem != null) {
      searchPrefs.putString("LastKnownLocation", new Gson().toJson(locationItem));
    }
  }

  /**
   * The location the fertility pages search around: the last one saved, or null when none is.
   */
  public LocationItem getLocation() {
    return searchPrefs.getLastKnownLocation();
  }

  /**
   * Keeps the location the user picked as the one the fertility pages search around.
   */
  public void setLocation(LocationItem locationItem) {
    saveLastKnownLocation(locationItem);
  }

  public interface GlowLocationListener extends LocationListener {
    /**
     * Called when the network location provider is disabled.
     */
    void onProviderUnavailable();
  }

  /**
   * Decorator around a normal LocationListener so we can remove updates upon receiving a fix.
   */
  public static class OneOffLocationListener implements LocationListener {

    public LocationListener delegate;
    public LocationManager locationManager;

    public OneOffLocationListener(LocationListener delegate, LocationManager locationManager) {
      this.delegate = delegate;
      this.locationManager = locationManager;
    }

    @Override
    public void onLocationChanged(Location location) {
      Timber.d("onLocationChanged");
      // A null fix keeps the previous shared fix, and the delegate is handed that older value.
      if (location != null) {
        lastLocation = location;
        lastLocationTime = System.currentTimeMillis();
      }
      if (delegate != null) {
        // always update outside listener with last known location
        delegate.onLocationChanged(lastLocation);
      }
      // Unregistering after the first fix makes this a one-shot listener.
      locationManager.removeUpdates(this);
      locationManager = null;
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
      Timber.d("onStatusChanged");
      if (delegate != null) {
        delegate.onStatusChanged(provider, status, extras);
      }
    }

    @Override
    public void onProviderEnabled(String provider) {
      Timber.d("onProviderEnabled");
      if (delegate != null) {
        delegate.onProviderEnabled(provider);
      }
    }

    @Override
    public void onProviderDisabled(String provider) {
      Timber.d("onProviderDisabled");
      if (delegate != null) {
        delegate.onProviderDisabled(provider);
      }
    }
  }
}
