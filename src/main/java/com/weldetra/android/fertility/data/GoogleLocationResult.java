package com.weldetra.android.fertility.data;

import com.weldetra.android.prime.data.UnStripable;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The reverse geocoder's answer (GoogleLocationService.reverseGEOCoder): a status ("OK" when it
 * found places) and the places found, each made of address components.
 */
public class GoogleLocationResult extends UnStripable {
  @SerializedName("status") private String status;
  @SerializedName("results") private List<AddressComponent> results;

  public String getStatus() {
    return status;
  }

  public List<AddressComponent> getResults() {
    return results;
  }

  /** One place found: its address components, from the most to the least specific. */
  public static class AddressComponent extends UnStripable {
    @SerializedName("address_components") private List<AddressComponentItem> addressComponents;

    public List<AddressComponentItem> getAddressComponents() {
      return addressComponents;
    }
  }

  /** One component of an address, e.g. a locality or a postal code, named by its types. */
  public static class AddressComponentItem extends UnStripable {
    @SerializedName("long_name") private String longName;
    @SerializedName("short_name") private String shortName;
    @SerializedName("types") private List<String> types;

    public String getLongName() {
      return longName;
    }

    public String getShortName() {
      return shortName;
    }

    public List<String> getTypes() {
      return types;
    }
  }
}
