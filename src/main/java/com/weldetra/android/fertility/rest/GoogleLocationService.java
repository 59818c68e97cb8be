/*
 * Declares one GET to the geocode JSON endpoint, passing the coordinate string as latlng along
 * with a sensor flag.
 */
package com.weldetra.android.fertility.rest;

import com.weldetra.android.fertility.data.GoogleLocationResult;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface GoogleLocationService {

  @GET("maps/api/geocode/json")
  rx.Observable<GoogleLocationResult> reverseGEOCoder(@Query("latlng") String latlng, @Query("sensor") boolean sensor);
}
