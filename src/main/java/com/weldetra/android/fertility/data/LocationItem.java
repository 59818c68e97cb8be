/*
 * Location entry used as a KeyWordsItem, built either from an Android Location's coordinates or
 * from a Google geocoding result's address components. The geocoding path walks the results in
 * order, stops at the first that names a level-1 or level-2 administrative area, and copies that
 * result's locality, area names and codes, and postal code. Getters for city, state, zip and
 * country turn null into empty strings, and getDisplayName joins place, name3 and name1 with
 * commas.
 */
package com.weldetra.android.fertility.data;

import android.location.Location;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class LocationItem extends KeyWordsItem implements Serializable {

  /**
   * Coordinates are set only by the Location-based factory or the public setters; they stay 0.0
   * otherwise.
   */
  private double latitude;
  private double longitude;
  private String place;

  /**
   * code1 and code2 take the short names of the level-1 and level-2 areas; code3 is filled only
   * through setCode3.
   */
  private String code1;
  private String code2;
  private String code3;

  /**
   * name1 and name2 take the long names of the level-1 and level-2 areas; name3 is filled only
   * through setName3.
   */
  private String name1;
  private String name2;
  private String name3;

  /**
   * countryCode is the country component's short name; pos is the postal_code component's long
   * name.
   */
  private String countryCode;
  private String pos;

  /**
   * Defaults to false and changes only through setCurrentLocation.
   */
  private boolean isCurrentLocation = false;

  /**
   * Copies only latitude and longitude; every address field stays null, so getDisplayName returns
   * "".
   */
  public static LocationItem convertLocation(Location location) {
    if (location == null) {
      return null;
    }

    LocationItem item = new LocationItem();
    item.setLatitude(location.getLatitude());
    item.setLongitude(location.getLongitude());

    return item;
  }

  /**
   * Returns null unless the status is exactly "OK", the results are non-empty, and some result
   * names a level-1 or level-2 area.
   */
  public static LocationItem convertLocation(GoogleLocationResult result) {
    if (result == null || !"OK".equals(result.getStatus())) {
      return null;
    }

    List<GoogleLocationResult.AddressComponent> results = result.getResults();
    if (results == null || results.size() <= 0) {
      return null;
    }

    String place = null;
    String name1 = null;
    String code1 = null;
    String name2 = null;
    String code2 = null;
    String pos = null;
    String countryCode = null;

    // Each result that has components starts from cleared fields, so values from a result that
    // failed the area check don't carry into the next one; countryCode alone is not cleared, so a
    // country found in an earlier result survives.
    for (GoogleLocationResult.AddressComponent addressComponent : results) {
      if (addressComponent.getAddressComponents() != null) {
        place = null;
        name1 = null;
        code1 = null;
        name2 = null;
        code2 = null;
        pos = null;

        for (GoogleLocationResult.AddressComponentItem addressComponentItem : addressComponent.getAddressComponents()) {
          if (addressComponentItem.getTypes() == null) {
            continue;
          }
          // The branches are exclusive per component and tried in this order, so a component
          // listing several of these types fills only the first match.
          if (addressComponentItem.getTypes().contains("administrative_area_level_1")) {
            name1 = addressComponentItem.getLongName();
            code1 = addressComponentItem.getShortName();
          } else if (addressComponentItem.getTypes().contains("administrative_area_level_2")) {
            name2 = addressComponentItem.getLongName();
            code2 = addressComponentItem.getShortName();
          } else if (addressComponentItem.getTypes().contains("locality")) {
            place = addressComponentItem.getLongName();
          } else if (addressComponentItem.getTypes().contains("postal_code")) {
            pos = addressComponentItem.getLongName();
          } else if (addressComponentItem.getTypes().contains("country")) {
            countryCode = addressComponentItem.getShortName();
          }
        }
      }
      // Stops at the first result that produced either area name; later results are ignored even
      // when they hold more detail.
      if (!TextUtils.isEmpty(name1) || !TextUtils.isEmpty(name2)) {
        break;
      }
    }

    // Also reached when no result had a component list at all.
    if (TextUtils.isEmpty(name1) && TextUtils.isEmpty(name2)) {
      return null;
    }

    // These seven setters are private, so outside code can't set these address fields directly.
    LocationItem item = new LocationItem();
    item.setPlace(place);
    item.setName1(name1);
    item.setName2(name2);
    item.setCode1(code1);
    item.setCode2(code2);
    item.setPos(pos);
    item.setCountryCode(countryCode);

    return item;
  }

  private void setCode1(String code1) {
    this.code1 = code1;
  }

  private void setCode2(String code2) {
    this.code2 = code2;
  }

  private void setCountryCode(String countryCode) {
    this.countryCode = countryCode;
  }

  private void setName1(String name1) {
    this.name1 = name1;
  }

  private void setName2(String name2) {
    this.name2 = name2;
  }

  private void setPlace(String place) {
    this.place = place;
  }

  private void setPos(String pos) {
    this.pos = pos;
  }

  /**
   * getCity, getState, getStateCode, getZipCode and getCountryCode map null or empty to "", while
   * raw getters such as getPlace return the stored value, null included.
   */
  public String getCity() {
    return TextUtils.isEmpty(place) ? "" : place;
  }
  public String getCode1() {
    return code1;
  }
  public String getCode2() {
    return code2;
  }

  public String getCode3() {
    return code3;
  }

  public String getCountryCode() {
    return TextUtils.isEmpty(countryCode) ? "" : countryCode;
  }

  /**
   * Uses Java's default double formatting: 40.0 and -73.5 give "40.0,-73.5", and unset coordinates
   * give "0.0,0.0".
   */
  public String getLatLon() {
    return latitude + "," + longitude;
  }
  
  public double getLatitude() {
    return latitude;
  }
  public double getLongitude() {
    return longitude;
  }
  public String getName1() {
    return name1;
  }

  public String getName2() {
    return name2;
  }

  public String getName3() {
    return name3;
  }

  public String getPlace() {
    return place;
  }

  public String getPos() {
    return pos;
  }

  public String getState() {
    return TextUtils.isEmpty(name1) ? "" : name1;
  }

  public String getStateCode() {
    return TextUtils.isEmpty(code1) ? "" : code1;
  }

  @Override public String getType() {
    return "normal";
  }

  public String getZipCode() {
    return TextUtils.isEmpty(pos) ? "" : pos;
  }

  public boolean isCurrentLocation() {
    return isCurrentLocation;
  }

  /**
   * Joins the non-empty values of place, name3 and name1 with ", " in that order; name2 is never
   * included. Example: place "Austin", name3 null, name1 "Texas" gives "Austin, Texas", and all
   * empty gives "".
   */
  @Override public String getDisplayName() {
    StringBuilder builder = new StringBuilder();

    if (!TextUtils.isEmpty(place)) {
      builder.append(place);
    }

    if (!TextUtils.isEmpty(name3)) {
      if (builder.length() > 0) {
        builder.append(", ");
      }

      builder.append(name3);
    }

    if (!TextUtils.isEmpty(name1)) {
      if (builder.length() > 0) {
        builder.append(", ");
      }

      builder.append(name1);
    }

    return builder.toString();
  }

  public void setCode3(String code3) {
    this.code3 = code3;
  }

  public void setCurrentLocation(boolean isCurrentLocation) {
    this.isCurrentLocation = isCurrentLocation;
  }
  public void setLatitude(double latitude) {
    this.latitude = latitude;
  }
  public void setLongitude(double longitude) {
    this.longitude = longitude;
  }

  public void setName3(String name3) {
    this.name3 = name3;
  }

}
