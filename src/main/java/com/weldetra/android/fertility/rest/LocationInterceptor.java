/*
 * OkHttp interceptor that reads the last known location from FertilitySearchPrefs on each request,
 * so a newly saved location applies from the next call onward.
 */
package com.weldetra.android.fertility.rest;

import android.content.Context;

import com.weldetra.android.fertility.data.LocationItem;
import com.weldetra.android.prefs.FertilitySearchPrefs;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

// Adds the saved search location and platform as query parameters to every request.
public class LocationInterceptor implements Interceptor {
  public FertilitySearchPrefs searchPrefs;

  public LocationInterceptor(Context context) {
    searchPrefs = new FertilitySearchPrefs(context);
  }

  @Override public Response intercept(Chain chain) throws IOException {
    Request request = chain.request();

    String latLon = "";
    String state = "";
    String city = "";
    String stateCode = "";
    String zipCode = "";
    String countryCode = "";
    // With no saved location, each location parameter is still added, with an empty value.
    LocationItem locationItem = searchPrefs.getLastKnownLocation();
    if (locationItem != null) {
      latLon = locationItem.getLatLon();
      state = locationItem.getState();
      city = locationItem.getCity();
      stateCode = locationItem.getStateCode();
      zipCode = locationItem.getZipCode();
      countryCode = locationItem.getCountryCode();
    }
    // addQueryParameter appends rather than replaces, so a request that already carries one of
    // these names ends up with it twice.
    HttpUrl url = request.url()
        .newBuilder()
        .addQueryParameter("location", latLon)
        .addQueryParameter("state", state)
        .addQueryParameter("city", city)
        .addQueryParameter("state_code", stateCode)
        .addQueryParameter("zip_code", zipCode)
        .addQueryParameter("country_code", countryCode)
        .addQueryParameter("platform", "Android")
        .build();

    Request newRequest = request.newBuilder().url(url).build();
    // The rewritten request goes down the chain in place of the original.
    return chain.proceed(newRequest);
  }
}
