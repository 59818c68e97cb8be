/*
 * Reads the fertility search history and the last known location, both stored as Gson JSON
 * strings.
 */
package com.weldetra.android.prefs;

import android.content.Context;

import com.weldetra.android.auto.pref.BasePrefs;
import com.weldetra.android.fertility.data.LocationItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class FertilitySearchPrefs extends BasePrefs {
  public static final String PREFS_NAME = "FertilitySearchPrefs";

  public FertilitySearchPrefs(Context context) {
    super(context, PREFS_NAME);
  }

  public final List<String> getSearchHistory() {
    // The anonymous TypeToken keeps the List<String> element type that a plain List.class would
    // lose to erasure.
    return new Gson().fromJson(getString2("SearchHistory", ""),
        new TypeToken<List<String>>() {
        }.getType());
  }

  public final LocationItem getLastKnownLocation() {
    return new Gson().fromJson(getString2("LastKnownLocation", ""), LocationItem.class);
  }
}
